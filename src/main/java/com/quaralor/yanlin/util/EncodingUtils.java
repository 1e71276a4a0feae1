/*
 * Renders a string as a QR code bitmap with ZXing and can overlay a centred logo. createQRCode
 * encodes the text into a bit matrix and copies it into an ARGB pixel array. When a logo is given,
 * it hands the bitmap to addLogo. An encoding failure returns null.
 */
package com.quaralor.yanlin.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {
    /**
     * <b>生成二维码</b><br>
     *
     * @param str     要生成的数据
     * @param widthPix 宽度
     * @param heightPix 高度
     * @param logoBm logo
     * @return 二维码位图
     */
    public static Bitmap createQRCode(String str, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // Null or empty input returns null before any encoding work is done.
            if (str == null || "".equals(str)) {
                return null;
            }

            // 配置参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");    // 设置字符编码
            // Level H is the highest QR error-correction level, so the code can still be scanned
            // when the logo hides part of its centre.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置二维码容错性

            // 生成二维码矩阵信息
            QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row: pixel (x, y) sits at y * widthPix + x, which matches
            // the stride passed to setPixels. Set modules become opaque black and the rest opaque
            // white.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;  // 记录黑块信息
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // 插入图片
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 添加logo
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }

        if (logoBm == null) {
            return qrBitmap;
        }
        int qrBmWidth = qrBitmap.getWidth();
        int qrBmHeight = qrBitmap.getHeight();
        int logoBmWidth = logoBm.getWidth();
        int logoBmHeight = logoBm.getHeight();
        // 二维码不存在，直接返回空
        if (qrBmWidth == 0 || qrBmHeight == 0) {
            return null;
        }

        // logo不存在，直接返回二维码
        if (logoBmWidth == 0 || logoBmHeight == 0) {
            return qrBitmap;
        }

        // The logo is scaled so that its width becomes one fifth of the QR width. Both axes use
        // the same factor, so the logo keeps its aspect ratio.
        float inputWidth = ((float) qrBmWidth * 1.0f / 5f);
        float scale = inputWidth / (float) logoBmWidth;
        Bitmap newbmp = Bitmap.createBitmap(qrBmWidth, qrBmHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(newbmp);
            cv.drawBitmap(qrBitmap, 0, 0, null);
            // The canvas is scaled around its centre, and the logo is then drawn centred in
            // unscaled coordinates, so it stays centred. With a 500 px QR and a 200 px logo, scale
            // is 0.5, and a logo drawn at x 150 to 350 lands at 200 to 300.
            cv.scale(scale, scale, qrBmWidth / 2, qrBmHeight / 2);
            cv.drawBitmap(logoBm, (qrBmWidth - logoBmWidth) / 2, (qrBmHeight - logoBmHeight) / 2, null);
            cv.save();
            cv.restore();
            return newbmp;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;

    }
}
