/*
 * Subclasses the AndroidX FileProvider without adding or overriding anything.
 */
package at.kdv.ptweishken;

import androidx.core.content.FileProvider;

public class myFileProvider extends FileProvider {
}
