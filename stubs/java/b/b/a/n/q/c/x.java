// Stand-in for the image loader that the code uses under shortened names (b.b.a.*): rounded corners
// of the given radius in pixels (chengyu: `new x(30)`). Draws the bitmap through a BitmapShader into
// a rounded rectangle of the same size. See b.b.a.b_2.
package b.b.a.n.q.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import b.b.a.n.m;

public class x implements m<Bitmap> {
    public final int radius;

    public x(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap input) {
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, input.getWidth(), input.getHeight()), radius, radius, paint);
        return output;
    }
}
