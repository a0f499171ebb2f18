/*
 * Draws a random four-digit numeric captcha onto a 200×100 white bitmap and keeps the last drawn
 * code so user input can be checked against it. createBitmap makes the code, draws each digit with
 * its own random boldness, skew and offset, then draws three randomly colored lines over it. A
 * single shared instance holds the builder, the random source and the offset fields, so isEqual
 * compares against whatever the most recent createBitmap drew.
 */
package pellevik.svnt.com.agents.widget.svnt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 验证码工具类
 */
public class CodeUtils {
	/**
	 * 验证码图片的宽度。
	 */
	private static final int DEFAULT_WIDTH = 200;

	/**
	 * 验证码图片的高度。
	 */
	private static final int DEFAULT_HEIGHT = 100;

	/**
	 * 验证码字体大小
	 */
	private static final int DEFAULT_FONT_SIZE = 60;

	/**
	 * 验证码干扰线数
	 */
	private static final int DEFAULT_LINE_NUMBER = 3;

	/**
	 * 验证码长度
	 */
	private static final int DEFAULT_CODE_LENGTH = 4;

	/**
	 * 验证码字符间距与上边距
	 */
	private static final int BASE_PADDING_LEFT = 20, RANGE_PADDING_LEFT = 35, BASE_PADDING_TOP = 42, RANGE_PADDING_TOP = 15;

	/**
	 * 验证码颜色
	 */
	private static final int DEFAULT_COLOR = 223;

	/**
	 * 验证码字符
	 */
	private static final char[] CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	private static CodeUtils mCodeUtils;
	private StringBuilder mBuilder = new StringBuilder();
	private Random mRandom = new Random();
	/**
	 * Set only by createBitmap, so it stays null until the first bitmap is drawn, and isEqual then
	 * returns false for any non-null input.
	 */
	private String code;
	private int mPaddingLeft;
	private int mPaddingTop;

	public static CodeUtils getInstance() {
		if (mCodeUtils == null) {
			mCodeUtils = new CodeUtils();
		}
		return mCodeUtils;
	}

	/**
	 * 返回Bitmap
	 */
	public Bitmap createBitmap() {
		mPaddingLeft = 0;
		mPaddingTop = 0;
		Bitmap bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The code is turned into a String before the lines are drawn, because randomColor clears
		// and reuses the same StringBuilder.
		code = createCode();
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setTextSize(DEFAULT_FONT_SIZE);
		for (int i = 0; i < code.length(); i++) {
			randomTextStyle(paint);
			randomPadding();
			canvas.drawText(code.charAt(i) + "", mPaddingLeft, mPaddingTop, paint);
		}
		for (int i = 0; i < DEFAULT_LINE_NUMBER; i++) {
			drawLine(canvas, paint);
		}
		canvas.save();
		canvas.restore();
		return bitmap;
	}

	/**
	 * Picks each digit independently from CHARS; it does not store the result, so calling it alone
	 * does not change what isEqual checks.
	 */
	public String createCode() {
		mBuilder.delete(0, mBuilder.length());// 使用之前首先清空内容
		for (int i = 0; i < DEFAULT_CODE_LENGTH; i++) {
			mBuilder.append(CHARS[mRandom.nextInt(CHARS.length)]);
		}
		return mBuilder.toString();
	}

	// 生成彩色干扰条纹
	private void drawLine(Canvas canvas, Paint paint) {
		int color = randomColor();
		int startX = mRandom.nextInt(DEFAULT_WIDTH);
		int startY = mRandom.nextInt(DEFAULT_HEIGHT);
		int stopX = mRandom.nextInt(DEFAULT_WIDTH);
		int stopY = mRandom.nextInt(DEFAULT_HEIGHT);
		paint.setStrokeWidth(1);
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	/**
	 * 生成彩色的十六进制色值
	 */
	private int randomColor() {
		mBuilder.delete(0, mBuilder.length());// 使用之前首先清空内容
		// Each of the three channels is 0–254 written as two hex digits: 10 becomes "a" and is
		// padded to "0a", so the string is always #rrggbb and parses as an opaque color.
		for (int i = 0; i < 3; i++) {
			String hexString = Integer.toHexString(mRandom.nextInt(255));
			if (hexString.length() == 1) {
				hexString = "0" + hexString;
			}
			mBuilder.append(hexString);
		}
		return Color.parseColor("#" + mBuilder.toString());
	}

	/**
	 * 为字体添加随机格式
	 */
	private void randomTextStyle(Paint paint) {

		paint.setColor(Color.BLACK);
		paint.setFakeBoldText(mRandom.nextBoolean()); // true为粗体，false为非粗体
		// nextInt(11) / 10 gives 0.0 to 1.0 in steps of 0.1, and the random sign spreads the skew
		// over -1.0 to 1.0.
		float bb = (float) mRandom.nextInt(10 + 1) / 10;
		bb = mRandom.nextBoolean() ? bb : -bb;
		paint.setTextSkewX(bb);

	}

	/**
	 * 验证码随机padding值
	 */

	private void randomPadding() {
		// The left offset accumulates: gaps of 25, 40 and 30 put the first three digits at x 25,
		// 65 and 95, with each gap in 20–54. The baseline y is drawn fresh each time, in 42–56.
		mPaddingLeft += BASE_PADDING_LEFT + mRandom.nextInt(RANGE_PADDING_LEFT);
		mPaddingTop = BASE_PADDING_TOP + mRandom.nextInt(RANGE_PADDING_TOP);
	}

	/**
	 * 校验验证码
	 */
	public boolean isEqual(String inputCode) {
		return inputCode.equals(code);
	}

}
