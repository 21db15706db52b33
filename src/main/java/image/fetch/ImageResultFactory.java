/*
 * Fetcher for data already in memory, chosen by kind: a Bitmap, a ByteBuffer or a Drawable. Each
 * fetch returns at once without suspending, and every result is marked as coming from memory.
 * Bitmaps, and drawables that get drawn into a bitmap, are wrapped in a BitmapDrawable using the
 * request context's resources.
 */
package image.fetch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;

import app.callbacks2.AnimatedDrawable;
import config.ConfigDefaults;
import render.ContentRenderer;
import io.BufferSink;
import decode.BufferSource;
import decode.DataSource;
import kotlin.coroutines.Continuation;
import request.RequestContext;

public final class ImageResultFactory implements Fetcher {
    public final int kind;
    public final RequestContext options;
    public final Object data;

    public ImageResultFactory(Object obj, RequestContext requestContext, int i) {
        this.kind = i;
        this.data = obj;
        this.options = requestContext;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        RequestContext requestContext = this.options;
        Object obj = this.data;
        switch (this.kind) {
            case 0:
                // Kind 0 needs the data to be a Bitmap. It is wrapped without conversion, so the
                // converted flag is false.
                return new DrawableResult(new BitmapDrawable(requestContext.context.getResources(), (Bitmap) obj), false, DataSource.MEMORY);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                BufferSink buffer;
                // Kind 1 copies the buffer's bytes into a new sink, which backs the returned
                // source.
                try {
                    buffer = new BufferSink();
                    buffer.write(byteBuffer);
                } finally {
                    // Position 0 is restored even if the write throws, so the caller's buffer is
                    // left ready to be read again.
                    byteBuffer.position(0);
                }
                Context context = requestContext.context;
                return new SourceResult(new BufferSource(buffer, null), null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config config = ConfigDefaults.defaultConfig;
                // Vector drawables are rasterized before being handed back
                boolean z = (drawable instanceof VectorDrawable) || (drawable instanceof AnimatedDrawable);
                // Only vector and animated drawables are drawn into a bitmap, using the request's
                // width, height, scale and precision. Other drawables pass through unchanged.
                if (z) {
                    Bitmap convert = ContentRenderer.convert(drawable, requestContext.width, requestContext.height, requestContext.scale, requestContext.precision);
                    Resources resources = requestContext.context.getResources();
                    drawable = new BitmapDrawable(resources, convert);
                }
                // The flag tells the result whether the drawable was converted. For example, a
                // VectorDrawable comes back as a BitmapDrawable with true, while a BitmapDrawable
                // comes back as it is with false.
                return new DrawableResult(drawable, z, DataSource.MEMORY);
        }
    }
}
