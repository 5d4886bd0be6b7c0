/*
 * Copies each listed file or directory into the destination folder as a suspend task, then tells
 * the callback, for each source, whether it was copied. When the name is already taken, the target
 * becomes the first free "name (n)" form, with a file's extension kept at the end. Each tree is
 * walked top-down and recreated under the target. A missing source, a clash that can't be deleted
 * or a short copy stops that item's walk and marks it failed. create rebuilds the task around a
 * new continuation, and invoke runs it at once.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.NoSuchFileException;

public final class FileCopyTask extends SuspendTask implements BiCallback {

    public final List files;
    public final StorageBrowserFragment fragment;
    public final File destination;
    public final BiCallback callback;

    public FileCopyTask(List files, StorageBrowserFragment fragment, File destination, BiCallback callback, ContinuationHandle continuation) {
        super(2, continuation);
        this.files = files;
        this.fragment = fragment;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new FileCopyTask(this.files, this.fragment, this.destination, this.callback, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Builds a fresh task for the given continuation and runs it immediately with the unit
        // value as its result.
        return ((FileCopyTask) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Checks the resume result before any copying starts.
        Results.throwIfFailure(result);
        for (File file : (List<File>) this.files) {
            String name = file.getName();
            File target = new File(this.destination, name);
            boolean copied = true;
            // Pick the first free "name (n)" when the destination already holds this name
            if (target.exists()) {
                int index = 1;
                while (true) {
                    String candidate;
                    if (file.isDirectory()) {
                        // Directories get the counter after their full name, so a folder named a.b
                        // becomes a.b (1).
                        candidate = file.getName() + " (" + index + ")";
                    } else {
                        // For report.txt at index 2 this yields report (2).txt. A file with no
                        // extension gets no trailing dot.
                        String suffix = FileOps.extension(file).length() == 0 ? "" : ".".concat(FileOps.extension(file));
                        candidate = FileOps.nameWithoutExtension(file) + " (" + index + ")" + suffix;
                    }
                    target = new File(this.destination, candidate);
                    if (!target.exists()) {
                        break;
                    }
                    index++;
                }
            }
            // Every failure below passes the offending file and an exception to onError.
            IndexedLambda onError = new IndexedLambda(9);
            // Leaving this block normally sets copied to false. Only the break copy after a
            // finished walk skips that line and keeps copied true.
            copy: {
                if (!file.exists()) {
                    onError.invoke(file, new NoSuchFileException(file, null, "The source file doesn't exist."));
                } else {
                    try {
                        if (false) {
                            throw (WalkTerminatedException) null;
                        }
                        // TOP_DOWN visits a directory before its children, so parent folders exist
                        // before the files inside them are copied.
                        WalkDirection direction = WalkDirection.TOP_DOWN;
                        WrappedLambda onFail = new WrappedLambda(onError, 1);
                        FileWalk walk = new FileWalk(file, direction, onFail);
                        FileWalkIterator iterator = new FileWalkIterator(walk);
                        // Recreate the source tree under the target
                        while (true) {
                            if (!iterator.hasNext()) {
                                break copy;
                            }
                            File source = (File) iterator.next();
                            if (!source.exists()) {
                                onError.invoke(source, new NoSuchFileException(source, null, "The source file doesn't exist."));
                                break;
                            }
                            // Keeps the source's position inside the copied root when placing it
                            // under the target.
                            String relative = FileOps.relativePath(source, file);
                            File copy = new File(target, relative);
                            // An existing entry is replaced unless both sides are directories,
                            // which are merged. If the entry can't be deleted, this item fails.
                            if (copy.exists() && (!source.isDirectory() || !copy.isDirectory())
                                    && (copy.isDirectory() ? !FileOps.deleteRecursively(copy) : !copy.delete())) {
                                onError.invoke(copy,
                                        new FileAlreadyExistsException(source, copy,
                                        "The destination file already exists."));
                                break;
                            }
                            if (source.isDirectory()) {
                                copy.mkdirs();
                                continue;
                            }
                            FileOps.copyFile(source, copy);
                            // Only the lengths are compared, which catches a partial copy but not
                            // differing content.
                            if (copy.length() != source.length()) {
                                onError.invoke(source,
                                        new IOException("Source file wasn't copied completely, length of destination file differs."));
                                break;
                            }
                        }
                    } catch (WalkTerminatedException e) {}
                }
                copied = false;
            }
            // Called once per listed file, in list order, after its copy attempt, whether it
            // succeeded or failed.
            this.callback.invoke(file, copied);
        }
        return UnitValue.INSTANCE;
    }
}
