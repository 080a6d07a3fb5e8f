/*
 * Turns an Android Bitmap into monochrome dot data for a thermal printer. bitmap2printerData
 * drives the pipeline: it scales the image to the print width while keeping the aspect ratio,
 * flattens it onto white in RGB_565, and expands each pixel to four bytes (R,G,B,A). It then
 * converts the pixels to luminance gray, with optional histogram equalization, error-diffuses
 * them, and packs the dots either as a raster body or as ESC * column bands. Steps 3 to 5 modify
 * one shared byte array in place, so they must run in that order. Every method is static and the
 * class keeps no instance state.
 */
package com.zenveren.thermalprinter.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;

import java.nio.ByteBuffer;

public final class BitmapManager {

    private final static String TAG = "BitmapManager";
    /**
     * Only gates the Log calls; it has no effect on the output bytes.
     */
    private final static boolean DEBUG = BuildFlags.D;

    /**
     * Mode 0, and any value not listed here, selects the row-packed raster body. Modes 8 and 24
     * select ESC * bands, and the value itself is used as the band height in dots.
     */
    public static final int MODE_GSV0		= 0; // Normal

    public static final int MODE_ESC_8DOT	= 8;
    public static final int MODE_ESC_24DOT	= 24;

    public BitmapManager() {
    }

    /**
     * Moves red bits 15-11 into bits 7-3 and adds 4, which is half of the 8-value step lost to
     * 5-bit precision. Full red 0x1F gives 248+4=252.
     */
    private static int redFromRgb565(int rgb565Color) {
        return
                ((rgb565Color & 0xF800)
                        >> 8)
                        + 4;
    }

    /**
     * Moves the six green bits 10-5 into bits 7-2 and adds 2, half of a 4-value step. Full green
     * gives 252+2=254.
     */
    private static int greenFromRgb565(int rgb565Color) {
        return ((rgb565Color & 0x07E0)
                >> 3)
                + 2;
    }

    /**
     * Moves blue bits 4-0 into bits 7-3 and adds 4. Full blue gives 252.
     */
    private static int blueFromRgb565(int rgb565Color) {
        return ((rgb565Color & 0x001F)
                << 3)
                + 4;
    }

    /**
     * Masks both bytes to unsigned before combining them, so sign extension cannot smear the high
     * bits. For example, hi 0xF8 and lo 0x1F give 0xF81F.
     */
    private static int word(byte hi, byte lo) {
        return ((hi & 0xFF) << 8)
                | (lo
                & 0xFF);
    }

    /**
     * Scales the height by the same ratio as the width and truncates toward zero. A 400x300 image
     * at width 384 has scale 0.96 and height 288.
     */
    public static int getBitmapHeight(Bitmap original, int width) {
        final int widthOfImage = original.getWidth();
        final int heightOfImage = original.getHeight();

        final double scale = width / ((double) widthOfImage);
        return (int) (heightOfImage * scale);
    }

    // Function				: BitmapManager.bitmap2printerData
    // Implementation Class	: BitmapManager
    // Parameter count		: 4 ,(Bitmap 이미지,이미지 크기,그레이스케일단계,적용모드)

    public static byte[] bitmap2printerData(Bitmap original, int width, int gradation, int mode) {
        // bAuto also serves as the diffusion level. 1 (auto-leveling) gives two-level 0/255
        // dithering, and 2 gives four-level quantization.
        int bAuto = 2;

        // Values of 10000 or more carry the auto-leveling flag on top of the percentage. For
        // example, 10050 means auto-leveling with a 50% threshold.
        if (gradation >= 10000) {
            bAuto = 1;
            gradation -= 10000;
        }
        // Raising 0 to 1 means makeMonoGsvData's all-black case for gradation 0 is never reached
        // from this method.
        if (gradation == 0) gradation = 1;
        // [Step 1] 이미지 크기를 셋팅한다.
        int height = getBitmapHeight(original, width);

        // [Step 2] 이미지를 Data로 변환한다.
        byte[] original_data = bitmap2Bytes(original, width, height);

        // [Step 3] 이미지를 256 Gray Level로 변환한다.
        convertToGray(original_data, width, height, (bAuto == 1));

        // [Step 4] 이미지를 FloydSteinberg 알고리즘으로 Dither 처리한다.
        makeDiffusionImageData(original_data, width, height, bAuto);

        // [Step 5] 이미지 데이터를 프린터 데이터로 변환한다.
        byte[] restoredData = null;
        switch (mode) {
            case MODE_GSV0:
            default:
                // json is false here, so the result holds only packed dot rows with no GS v 0
                // header bytes.
                restoredData = makeMonoGsvData(original_data, width, height, gradation, false);
                break;
            case MODE_ESC_8DOT:
            case MODE_ESC_24DOT:
                restoredData = makeMonoImageData(original_data, width, height, gradation, mode);
                break;
        }

        return restoredData;
    }

    /**
     * [Step 2]
     * <p>이미지를 Byte로 변환한다.
     *
     * @param  original
     * @param	: Bitmap 이미지
     * @param  width
     * @param	: 이미지 폭 (= 프린터 인자폭 px)
     * @param  height
     * @param	: 이미지 높이(= 이미지크기폭/원본이미지폭*원본이미지높이)
     * @return  == > 255,255,255,255,255,.....,0,0,0,0,0,0,0....(R,G,B,A)
     */
    private static byte[] bitmap2Bytes(Bitmap original, int width, int height) {
        // [00] Source 이미지의 크기를 출력 프린터 해상도로 정확하게 스케일링한다.
        final Bitmap scaledOriginal = Bitmap.createScaledBitmap(original, width, height, true);

        // [01] 화이트 색상 영역을 표시할 용도의 이미지를 생성한다 !!!
        final Bitmap scaledImage = Bitmap.createBitmap(scaledOriginal.getWidth(), scaledOriginal.getHeight(), Bitmap.Config.RGB_565); // RGB565 Config는 16 비트 (5-6-5) 색상 형식을 반환한다.

        // [02] 스케일링 된 이미지를 캔버스로 사용하고 ditherPaint를 사용해서, 해당 이미지를 처리한다.
        final Paint ditherPaint = new Paint();
        // Dithering is disabled so that drawing into RGB_565 does not add its own pattern before
        // this class's own diffusion step.
        ditherPaint.setDither(false);

        final Paint paint = new Paint();
        // The white fill drawn first means transparent source pixels come out white, because
        // RGB_565 has no alpha channel to keep them.
        paint.setColor(Color.WHITE);

        final Canvas canvas = new Canvas();
        canvas.setBitmap(scaledImage);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.drawBitmap(scaledOriginal, 0, 0, ditherPaint);

        // Recycles the scaled copy only when it is a different object from the caller's bitmap,
        // since createScaledBitmap may return the source itself when the sizes match.
        if (scaledOriginal.hashCode() != original.hashCode()) {
            scaledOriginal.recycle();
        }

        if (DEBUG) Log.i("Support", "source image has alpha channel. ( converted to RGB565: 16bit )");

        // [03] 이미지 데이터를 ByteBuffer 버퍼로 Copy 한다.

        final ByteBuffer dataRgb = ByteBuffer.allocate(width * height * 2); // RGB565 Config는 16 비트 (5-6-5) 색상 형식 => 2 BYTE 가 필요함.

        scaledImage.copyPixelsToBuffer(dataRgb);
        if (DEBUG) Log.i(TAG, "scaledImage " + scaledImage.getConfig());
        if (original.hashCode() != scaledImage.hashCode()) {
            scaledImage.recycle();
        }

        // [04] 처리한 이미지 데이터를 Byte 배열로 복원한다.
        byte[] prnData;
        // Rewinds after the copy so that remaining() reports the full byte count. byteBuffer2Bytes
        // reads with absolute indexes, so the count is all it takes from the buffer state.
        dataRgb.position(0);

        prnData = byteBuffer2Bytes(dataRgb, dataRgb.remaining(), width, height);
        dataRgb.clear();

        if (DEBUG) Log.i(TAG, "prnDataSize " + prnData.length + "[" + prnData.length + "]");

        return prnData;
    }

    /**
     * Expands each 2-byte RGB_565 pixel to four bytes R,G,B,A. Pure white 0xFFFF becomes
     * 252,254,252,255.
     */
    public static byte[] byteBuffer2Bytes(ByteBuffer srcBuffer, int srcBufferSize, int widthOfImage, int heightOfImage) {
        final byte[] dstByte = new byte[widthOfImage * heightOfImage * 4]; // 픽셀당 4 바이트 (R,G,B,A)
        int srcIdx = 0;
        int dstIdx = 0;

        while (srcIdx < srcBufferSize) {
            // Treats the second byte of each pair as the high byte of the 16-bit color.
            int color = word(srcBuffer.get(srcIdx + 1), srcBuffer.get(srcIdx));
            dstByte[dstIdx++] = (byte) redFromRgb565(color);
            dstByte[dstIdx++] = (byte) greenFromRgb565(color);
            dstByte[dstIdx++] = (byte) blueFromRgb565(color);
            // Alpha is always set to 0xFF, and no later step reads it.
            dstByte[dstIdx++] = (byte) 0xFF;
            srcIdx += 2;
        }

        return dstByte;
    }

    /**
     * [Step 3]
     * <p>이미지를 그레이스케일로 변환한다.
     *
     * @param ptr
     * @param	: 이미지1픽셀 = 256Gray(R,G,B,A)
     * @param width
     * @param	: 이미지 가로 폭
     * @param height
     * @param	: 이미지 세로 폭
     * @param bAuto
     * @param	: 그라데이션 방식 => 자동(true) / 수동(false)
     * @return => void
     */
    public static void convertToGray(byte[] ptr, int width, int height, boolean bAuto) {
        // [Step 00] 그레이스케일 값과 히스토그램을 구한다.
        int yave, h, w, z;
        // Counts how many pixels fall on each of the 256 gray levels; only the auto-leveling pass
        // uses these counts.
        int[] hist = new int[256];

        if (DEBUG) Log.i(TAG, "start to make GRAY SCALE with Auto Leveling");
        for (h = 0; h < height; h++)
            for (w = 0; w < width; w++) {
                z = h * width + w;

                int idx = z * 4;
                int R = byte2Int(ptr[idx + 0]);
                int G = byte2Int(ptr[idx + 1]);
                int B = byte2Int(ptr[idx + 2]);
                // The weights sum to 1.0, so the result stays within 0..255. White 252,254,252
                // becomes 253.
                yave = (int) ((R * 0.2125) + (G * 0.7154) + (B * 0.0721));

                ptr[idx + 0] = (byte) yave;
                ptr[idx + 1] = ptr[idx + 0];
                ptr[idx + 2] = ptr[idx + 0];
                hist[(yave & 0xFF)]++;
            }

        // [Step 01] 누적 히스토그램으로 자동 레벨링을 진행한다.
        if (bAuto) {
            // Maps the cumulative count of all pixels (width*height) onto 255, the top gray level.
            float color_conv_coeff = (float) (255.0 / (width * height));

            // After this loop, hist[g] holds the number of pixels whose gray is at most g.
            for (int i = 1; i < 256; i++)
                hist[i] += hist[i - 1];

            for (h = 0; h < height; h++)
                for (w = 0; w < width; w++) {
                    z = h * width + w;

                    int idx = z * 4;
                    int gray_level = (int) (ptr[idx + 0] & 0xFF);
                    // Histogram equalization: with 100 pixels, 20 of them at or below level 40, a
                    // pixel of level 40 becomes round(20*2.55)=51. The brightest level always maps
                    // to 255.
                    int gray_auto = (byte) Math.round(hist[gray_level] * color_conv_coeff);
                    byte gray = (byte) ((gray_auto > 255) ? 255 : gray_auto);

                    ptr[idx + 0] = gray;
                    ptr[idx + 1] = ptr[idx + 0];
                    ptr[idx + 2] = ptr[idx + 0];
                }
        }
    }

    /**
     * [Step 4]
     * <p>값에 가장 가까운 단계 값을 구한다.
     *
     * @param val
     * @param	: 0~255 그레이 값
     * @param level
     * @param	: 1 => 2단계(0/255), 2 => 4단계, 3 => 8단계
     * @return => 단계 값
     */

    public static int getNearest(int val, int level) {
        // Levels 1 and 2 are the only values bitmap2printerData passes. Any unknown level falls
        // back to the 128 threshold.
        switch (level) {
            case 1:
                return val < 128 ? 0x0 : 0xFF;
            case 2:
                // Picks the middle of one of four 64-wide bands: 0..63 becomes 32, 64..127 becomes
                // 96, 128..191 becomes 160, and 192..255 becomes 224.
                return (byte) (val / 64) * 64 + 32;
            case 3:
                // Picks the middle of one of eight 32-wide bands, giving the values 16, 48, ... up
                // to 240.
                return (byte) (val / 32) * 32 + 16;
            default:
                return val < 128 ? 0x0 : 0xFF;
        }
    }

    /**
     * Floyd-Steinberg diffusion over the R byte of each 4-byte pixel, in row-major order. Each
     * pixel is quantized with getNearest, and its error is pushed to neighbours that are not yet
     * visited.
     */
    public static void makeDiffusionImageData(byte[] ptr, int width, int height, int level) {
        // FloydSteinberg 알고리즘을 사용해서, Diffusion 작업을 진행한다.
        int h = 0, w = 0, z = 0;
        int resample_index = 0, val = 0;
        double quant_error = 0.0;
        double val_error = 0.0;

        if (DEBUG) Log.i(TAG, "make_diffusion_image_data: " + level);

        for (h = 0; h < height; h++) {
            for (w = 0; w < width; w++) {
                // Only the red byte carries the diffused value. G and B are overwritten from it at
                // the end of each pixel.
                z = 0; // R[0], G[1], B[2]를 의미한다. ! A[3]는 이 행위에 전혀 참여하지 않는다.

                resample_index = (h * width + w) * 4 + z;
                val = byte2Int(ptr[resample_index]);

                int nearest = getNearest(val, level);
                // With level 1, val 100 becomes 0 and leaves an error of 100, so the right
                // neighbour gains 43.75. With level 2, val 100 becomes 96 and leaves an error of
                // 4.
                quant_error = (val - nearest);

                ptr[resample_index] = (byte) nearest;

                if ((w + 1) < width) {
                    // Error goes to the right, lower-left, below and lower-right neighbours with
                    // weights 0.4375, 0.1875, 0.3125 and 0.0625. Each target is clamped to 0..255
                    // before it is stored. Only pixels later in row-major order are touched, so
                    // each pixel has received all its error before it is quantized.
                    val_error = quant_error * 0.4375;
                    val = byte2Int(ptr[(w + 1 + h * width) * 4 + z]);

                    val_error += val;
                    // Clamps the sum to 0..255 and rounds it before storing, so a negative total
                    // becomes 0 and anything at or above 255 becomes 0xFF.
                    if (val_error < 0.0) {
                        ptr[(w + 1 + h * width) * 4 + z] = 0x0;
                    } else if (val_error >= 0.0) {
                        if (val_error < 255.0) {

                            int q = (int) Math.round((double) val_error);
                            ptr[(w + 1 + h * width) * 4 + z] = (byte) q;
                        } else {
                            ptr[(w + 1 + h * width) * 4 + z] = (byte) 0xFF;
                        }
                    } else {
                        ptr[(w + 1 + h * width) * 4 + z] = (byte) 0xFF;
                    }
                }

                // The three lower neighbours exist only when a next row exists. Lower-left and
                // lower-right are also skipped at the first and last column.
                if ((h + 1) < height) {

                    if ((w - 1) >= 0) {
                        val_error = quant_error * 0.1875;

                        val = byte2Int(ptr[(w - 1 + (h + 1) * width) * 4 + z]);

                        val_error += val;
                        if (val_error < 0.0) {
                            ptr[(w - 1 + (h + 1) * width) * 4 + z] = (byte) 0;
                        } else if (val_error >= 0.0) {
                            if (val_error < 255.0) {
                                int q = (int) Math.round((double) val_error);
                                ptr[(w - 1 + (h + 1) * width) * 4 + z] = (byte) q;
                            } else {
                                ptr[(w - 1 + (h + 1) * width) * 4 + z] = (byte) 0xFF;
                            }
                        } else {
                            ptr[(w - 1 + (h + 1) * width) * 4 + z] = (byte) 0xFF;
                        }
                    }

                    if (((h + 1) < height)) {
                        val_error = quant_error * 0.3125;
                        val = byte2Int(ptr[((h + 1) * width + w) * 4 + z]);
                        val_error += val;
                        if (val_error < 0.0) {
                            ptr[((h + 1) * width + w) * 4 + z] = (byte) 0;
                        } else if (val_error >= 0.0) {
                            if (val_error < 255.0) {
                                int q = (int) Math.round((double) val_error);
                                ptr[((h + 1) * width + w) * 4 + z] = (byte) q;
                            } else {

                                ptr[((h + 1) * width + w) * 4 + z] = (byte) 0xFF;
                            }
                        } else {
                            ptr[((h + 1) * width + w) * 4 + z] = (byte) 0xFF;
                        }
                    }

                    if (((h + 1) < height) && ((w + 1) < (width))) {
                        val_error = quant_error * 0.0625;
                        val = byte2Int(ptr[(w + 1 + (h + 1) * width) * 4 + z]);

                        val_error += val;
                        if (val_error < 0.0) {
                            ptr[(w + 1 + (h + 1) * width) * 4 + z] = (byte) 0;
                        } else if (val_error >= 0.0) {
                            if (val_error < 255.0) {
                                int q = (int) Math.round((double) val_error);
                                ptr[(w + 1 + (h + 1) * width) * 4 + z] = (byte) q;
                            } else {
                                ptr[(w + 1 + (h + 1) * width) * 4 + z] = (byte) 0xFF;
                            }
                        } else {
                            ptr[(w + 1 + (h + 1) * width) * 4 + z] = (byte) 0xFF;
                        }
                    }

                }

                // Writes the quantized value to R, G and B, so later per-channel threshold checks
                // see three equal values.
                ptr[(width * h + w) * 4 + 0] = (byte) nearest;
                ptr[(width * h + w) * 4 + 1] = (byte) nearest;
                ptr[(width * h + w) * 4 + 2] = (byte) nearest;
            } // End 内のW For

        }//End 外Hループ
    }

    /**
     * [Step 5]
     * <p>버퍼에 그레이스케일된 이미지 비트맵을 복사하고 한라인쓰기(Escape Sequence 사용)
     *
     * @param r ==> [0]
     * @param g ==> [1]
     * @param b ==> [2]
     * @param gradationPercent = 흑백 판정 기준 (%)
     */
    private static byte getMonoDot(byte r, byte g, byte b, int gradationPercent) {
        // Integer percent of 255: 50 gives 127. A dot is white only when all three channels exceed
        // the threshold, and 1 marks a black dot.
        int gradationThreshold = (gradationPercent * 255) / 100;
        if (byte2Int(r) > gradationThreshold && byte2Int(g) > gradationThreshold && byte2Int(b) > gradationThreshold) {
            // 화이트
            return (byte) 0x00;
        }
        // 블랙
        return (byte) 0x01;
    }

    public static byte[] makeMonoImageData(byte[] ptr, int width, int height, int gradation, int m) {
        // Band count is height divided by m, rounded up. Each band holds 5 header bytes, m/8 bytes
        // per column, and 3 trailer bytes. For width 384, height 50 and m=24, that is 3 bands of
        // 1160 bytes, 3480 in total.
        int allsize = (height / m + ((height % m) != 0 ? 1 : 0)) * ((m / 8) * width + 3 + 2 + 3);
        //							^---------주의!!!!-------^-----스트림크기
        int oi = 0;
        byte cols[] = new byte[m];// 세로 m 도트 컬럼
        byte[] data = new byte[allsize];
        int h, x, n, xx, ptrj = 0;

        for (h = 0; h < height; h = h + m) { // 세로 m픽셀씩 점프해서 할라...
            // 0x1B 0x2A starts the ESC/POS ESC * bit-image command for one band.
            data[oi++] = (byte) 27; //0x1B
            data[oi++] = 42; //0x2A
            // The density byte is 33 for 24-dot bands and 1 for 8-dot bands. Any other m writes no
            // density byte.
            if (m == 24)
                data[oi++] = 33;
            else if (m == 8)
                data[oi++] = 1;

            // Dot count in columns, low byte first. Width 384 gives 128, 1.
            data[oi++] = (byte) (width % 256);
            data[oi++] = (byte) (width / 256);

            for (x = 0; x < width; x++) {
                for (n = 0; n < m; n++) { // 2~3line~ 24dot...
                    // Rows past the image bottom in the last band are padded white.
                    if (h + n < height) {
                        cols[n] = getMonoDot((byte) ptr[(width * (h + n) + x) * 4 + 0], (byte) ptr[(width * (h + n) + x) * 4 + 1], (byte) ptr[(width * (h + n) + x) * 4 + 2], gradation);
                    } else {
                        cols[n] = (byte) 0x00;
                    }
                }

                // Packs each group of 8 vertical dots into a byte, with the top dot in the most
                // significant bit. A 24-dot band gives three bytes per column.
                for (xx = 0; xx < m / 8; xx++) {
                    ptrj = 0;

                    if (cols[xx * 8 + 0] == 0x01)
                        ptrj |= 1 << 7;
                    if (cols[xx * 8 + 1] == 0x01)
                        ptrj |= 1 << 6;
                    if (cols[xx * 8 + 2] == 0x01)
                        ptrj |= 1 << 5;
                    if (cols[xx * 8 + 3] == 0x01)
                        ptrj |= 1 << 4;
                    if (cols[xx * 8 + 4] == 0x01)
                        ptrj |= 1 << 3;
                    if (cols[xx * 8 + 5] == 0x01)
                        ptrj |= 1 << 2;
                    if (cols[xx * 8 + 6] == 0x01)
                        ptrj |= 1 << 1;
                    if (cols[xx * 8 + 7] == 0x01)
                        ptrj |= 1;
                    data[oi++] = (byte) ptrj;
                }
            }
            // ESC J feeds the paper by as many dots as the band height, so the next band starts
            // directly below this one.
            data[oi++] = (byte) 0x1B;
            data[oi++] = 0x4A;// newline;

            if (m == 24)
                data[oi++] = 24;
            else if (m == 8)
                data[oi++] = 8;
        }

        return data;
    }

    /**
     * Returns the value as 32 binary digits in groups of four, each followed by a space. 5 gives
     * seven groups of 0000 and then 0101.
     */
    public static String log(int val) {
        String bits = "";
        String tmp = "";

        // Pads with leading zeros to 32 digits. For 0 this yields 33 characters, but only the
        // first 32 are read.
        for (int i = 0; i < Integer.numberOfLeadingZeros(val); ++i) {
            bits += '0';
        }
        bits += Integer.toBinaryString(val);

        for (int i = 0; i < 32; ) {

            tmp += bits.substring(i, i + 4) + " ";
            i += 4;
        }

        return tmp;

    }

    /**
     * Reads a signed Java byte as its unsigned value, 0..255.
     */
    static int byte2Int(byte b) {
        return (b & 0xFF);
    }

    /**
     * Rounds up to whole bytes, so 384 pixels need 48 bytes and 385 pixels need 49.
     */
    public static int bytesOfWidth(int widthInPixels) {
        return (widthInPixels / 8) + ((widthInPixels % 8) == 0 ? 0 : 1);
    }

    /**
     * Packs dots row by row, eight pixels per byte with the leftmost pixel in the most significant
     * bit. Each row starts on a fresh byte.
     */
    public static byte[] makeMonoGsvData(byte[] ptr, int width, int height, int gradation, boolean json) {
        int y, x, sz;
        int w = bytesOfWidth(width);
        // The 8 extra bytes hold the GS v 0 header, which is written only when json is true.
        sz = (json ? w * height + 8 : w * height);

        if (DEBUG) Log.i(TAG, "makeMonoGsvData[" + ptr.length + "]:" + sz);

        byte[] data = new byte[sz];

        byte nbit = 0x00;

        int A, b, nCount = 0;/* 8bit Counter */
        int color, node = 0;/* 8bit 기록위치 */

        // Truncates 50% to 127. Here a dot is black when any channel is below this value, so a
        // gray of exactly 127 prints white, unlike in getMonoDot.
        int grad = (int) (gradation * 255.0 / 100.0);

        // Header layout: 0x1D 0x76 0x30, mode 0, width in bytes (low, high), height in dots (low,
        // high).
        if (json) {
            // GS v 0 명령 헤더
            data[node++] = 0x1D;
            data[node++] = 0x76;
            data[node++] = 0x30;
            data[node++] = 0x00;

            // C1,C2 => 가로폭을 byte로 계산해서, 넣어준다.
            int C1, C2;
            C1 = w % 256;
            C2 = w / 256;
            data[node++] = (byte) C1;
            data[node++] = (byte) C2;

            // H1,H2 => 세로폭.
            int H1, H2;
            H1 = height % 256;
            H2 = height / 256;
            data[node++] = (byte) H1;
            data[node++] = (byte) H2;
        }

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                // R, G, B => 0:R, 1:G, 2:B, 3:Alpha(투명도)

                color = (y * width + x) * 4;// 0,1,2번지 Red,Green,Blue

                // Gradation 0 forces every dot black whatever the pixel values.
                boolean ok =
                        (gradation == 0 || (
                                byte2Int(ptr[color + 0]) < grad ||
                                        byte2Int(ptr[color + 1]) < grad || byte2Int(ptr[color + 2]) < grad)
                        );

                if (ok) {
                    // Threshold Black, 검정색! (Threshold value)
                    // => 데이터 영역의 비트값을 변경함.
                    nbit = 0x01;
                } else {
                    // Threshold White, 흰색.. (Threshold value)
                    nbit = 0x00;
                }

                /* 8 Bit 만들기 */
                b = (7 - x % 8);

                // The array starts zeroed and each bit is set at most once, so adding to the
                // existing byte has the same effect as a bitwise OR.
                color = (nbit << b);
                A = byte2Int(data[node]);
                color += A;
                data[node] = (byte) byte2Int((byte) color);

                // nCount counts bits already placed in the current byte. The eighth bit moves node
                // on to the next byte.
                if (nCount == 7) {
                    node++;
                    nCount = nCount * 0;
                } else nCount++;
            } /* end x */

            // Flushes a partly filled byte at the end of a row. Width 10 uses two bytes per row,
            // and the second holds 2 dots.
            if (nCount != 0) {
                node++;
                nCount = 0;
            }
        } // end y

        return data;
    }//end mak GSV
}
