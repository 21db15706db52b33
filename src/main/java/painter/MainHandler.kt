package painter

import android.os.Handler
import ui.painter.MainHandlerFactory

/**
 * The one main-looper [Handler] that `DrawableCallback` posts to and removes from, built once by
 * [MainHandlerFactory].
 */
val MAIN_HANDLER: Handler by lazy { MainHandlerFactory() as Handler }
