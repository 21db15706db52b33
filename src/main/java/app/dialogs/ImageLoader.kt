package app.dialogs

/** The loader an image dialog is asked to use; its ordinal travels in the "image_loader" argument. */
enum class ImageLoader { Legacy, Coil }
