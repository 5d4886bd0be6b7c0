/*
 * What MainActivity implements to hear its drawer: the material navigation view's item listener,
 * so that MainActivity can register itself with setNavigationItemSelectedListener.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {
}
