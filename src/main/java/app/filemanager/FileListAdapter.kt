package app.filemanager

import adapter.BindingListAdapter
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.fenrarel.xcleaner.R
import com.fenrarel.xcleaner.databinding.ItemFileBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Adapter for displaying files.
 */
class FileListAdapter :
  BindingListAdapter<File, FileListAdapter.FileViewHolder>(
    object : DiffUtil.ItemCallback<File>() {

      override fun areItemsTheSame(oldItem: File, newItem: File) =
        oldItem.absolutePath == newItem.absolutePath

      /**
       * A File holds no size or date of its own, so contents always count as changed and each
       * refresh rebinds the row with the current size and date.
       */
      override fun areContentsTheSame(oldItem: File, newItem: File) = false
    }) {

  /**
   * Listener for file item clicks.
   */
  var onItemClick: (File) -> Unit = {}

  /**
   * Listener for popup-menu item clicks. Returns true if the event was handled.
   */
  var onMenuItemSelected: (Int, File) -> Boolean = { _, _ -> false }

  // Without an explicit locale, month abbreviations follow the device's default locale.
  private val dateFormat = SimpleDateFormat("MMM dd, yyyy")

  override fun getBindingInflater(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
    ItemFileBinding::inflate

  override fun onCreateViewHolder(viewType: Int, viewBinding: ViewBinding) =
    FileViewHolder(viewBinding)

  inner class FileViewHolder(binding: ViewBinding) : BindingViewHolder<File>(binding) {

    init {
      itemView.setOnClickListener {
        // The position is read when the click happens, not captured at bind time, so it follows
        // items that moved after binding.
        getItem(bindingAdapterPosition)?.also { onItemClick(it) }
      }
      getBinding<ItemFileBinding>().fileMenu.setOnClickListener { showPopupMenu() }
    }

    private fun showPopupMenu() {
      PopupMenu(itemView.context, getBinding<ItemFileBinding>().fileMenu).apply {
        inflate(R.menu.menu_file_item)
        show()
        // The item is looked up when the menu entry is chosen, using the holder's position at that
        // moment.
        setOnMenuItemClickListener { onMenuItemSelected(it.itemId, getItem(bindingAdapterPosition)) }
      }
    }

    override fun bind(data: File) {
      getBinding<ItemFileBinding>().fileIcon.setImageResource(
        data.getTypeLabel().iconRes)
      getBinding<ItemFileBinding>().fileName.text = data.name

      if (data.isDirectory) {
        // Directories show no date and size.
        getBinding<ItemFileBinding>().fileDetails.visibility = View.GONE

      } else {
        // Show the modification date and size for files.
        getBinding<ItemFileBinding>().fileDetails.visibility = View.VISIBLE
        // Renders as the date pattern's abbreviated month, two-digit day and four-digit year, then
        // four spaces and the size label, e.g. "… 1.5 kB".
        getBinding<ItemFileBinding>().fileDetails.text =
          dateFormat.format(Date(data.lastModified())) + "    " + data.getSizeLabel()
      }
    }
  }
}
