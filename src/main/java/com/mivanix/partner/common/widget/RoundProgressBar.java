/*
 * Draws a circular progress ring made of a full background circle, a centred text followed by a
 * smaller "%", and an arc from the top whose sweep is progress/max of a full turn. XML attributes
 * set the colours, sizes, max and whether progress changes animate. setProgressRatio turns a
 * part/total pair into a 0–100 target and either applies it at once or starts a thread that steps
 * animatedProgress toward it. Each step calls setcurProgress, which clamps to max and posts an
 * invalidate so onDraw repaints from any thread. The synchronized methods and each animation step
 * share the view's lock.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mivanix.partner.common.R;

public class RoundProgressBar extends View {

	private Paint paint, percentPaint;
	private int roundColor;
	private int roundProgressColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private String text;
	private boolean textIsDisplayable;
	private int progress;
	private int targetProgress = 0;
	private int animatedProgress = 0;
	/**
	 * Every animating setProgressRatio call bumps this value. A running thread compares its own
	 * copy with it and stops once a newer call has replaced it.
	 */
	private int animationGeneration = 0;
	private boolean showAnimation;
	private SweepGradient sweepGradient;
	private int startColor, endColor, textColor;

	public static final int STYLE_STROKE = 0;
	public static final int FILL = 1;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint();
		percentPaint = new Paint();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// Color.WHITE is -1 as an int, so leaving roundProgressColor unset makes onDraw paint the
		// arc with the startColor/endColor gradient.
		roundColor = typedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
		roundProgressColor = typedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, Color.WHITE);
		text = typedArray.getString(R.styleable.RoundProgressBar_text);
		textColor = typedArray.getColor(R.styleable.RoundProgressBar_rpTextColor, Color.GREEN);
		textSize = typedArray.getDimension(R.styleable.RoundProgressBar_rpTextSize, 15);
		roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = typedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);
		showAnimation = typedArray.getBoolean(R.styleable.RoundProgressBar_showAnimation, false);
		startColor = typedArray
				.getColor(R.styleable.RoundProgressBar_startColor, Color.GREEN);
		endColor = typedArray.getColor(R.styleable.RoundProgressBar_endColor, Color.GREEN);
		style = STYLE_STROKE;
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.reset();
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius is pulled in by half the stroke so the stroke stays inside the view. For a
		// width of 200 and roundWidth 10, centre is 100 and radius is 95, so the stroke spans 90
		// to 100 from the centre. The y centre also comes from the width.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体

		if (null == text)
			text = "";
		percentPaint.setAntiAlias(true);
		percentPaint.setColor(textColor);
		percentPaint.setTextSize(textSize / 2);
		percentPaint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		String text2 = "%";
		float textWidth2 = percentPaint.measureText(text2); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		float textWidth = paint.measureText(text); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		// The text and the "%" are centred as one run. The text starts at centre minus half the
		// combined width, and the "%" starts textWidth further right. The baseline is centre plus
		// half the text size minus 8 px.
		canvas.drawText(text, centre - (textWidth + textWidth2) / 2, centre + (textSize / 2 - 8),
				paint);
		canvas.drawText(text2, centre - (textWidth2 - textWidth) / 2, centre + (textSize / 2 - 8),
				percentPaint);

		/**
		 * 画圆弧 ，画圆环的进度
		 */
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		if (roundProgressColor != -1) {
			paint.setColor(roundProgressColor);
		} else {
			applyGradient(centre, centre);
		}
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		// 设置进度是实心还是空心
		switch (style) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// The arc starts at 270 degrees, the top, and a negative sweep runs counter-clockwise.
			// The sweep uses integer math, so progress 25 of max 100 gives -90 degrees.
			canvas.drawArc(oval, 270, -360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// The constructor sets STYLE_STROKE and nothing in this class reassigns style, so this
			// pie-slice branch is reached only if style changes.
			if (progress != 0)
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}
		}

	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setcurProgress(int progress) {
		// After clamping, progress never exceeds max, so each accepted value is stored and a
		// redraw is posted. postInvalidate lets the animation thread call this off the UI thread.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	/**
	 * Treats n as a percent of 100. setProgressRatio(100, n) makes the target n, and the text
	 * becomes n, which draws as n followed by "%".
	 */
	public void setProgressText(int targetProgressL) {
		setProgressRatio(100, targetProgressL);
		setText(targetProgressL + "");
	}

	public synchronized void setProgressRatio(long totalNum, final long partNum) {
		// Truncated integer percent: 150 of 300 gives 50, while 2 of 300 gives 0 and is raised to
		// 1, so any nonzero part shows a sliver.
		long num = partNum * 100 / totalNum;
		if (partNum > 0 && num == 0)
			targetProgress = 1;
		else
			targetProgress = (int) num;
		// Each call restarts from 0, so the animation grows from empty rather than from the
		// previous value.
		animatedProgress = 0;
		if (showAnimation) {
			// With a zero target the loop never runs, so the ring is reset to 0 here.
			if (targetProgress == 0)
				setcurProgress(0);
			final int generation = ++animationGeneration;
			// Each call starts a new thread, and earlier ones stop at their next step; the threads
			// share targetProgress and animatedProgress. The loop waits 500 ms, then steps every 80 ms.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					while (animatedProgress < targetProgress) {
						synchronized (RoundProgressBar.this) {
						// Rechecked under the lock, because another call may have changed the
						// target or generation since the loop test.
						if (generation != animationGeneration || animatedProgress >= targetProgress)
							break;
						if (targetProgress > 0) {
							// For a target of 50, steps go +3 up to 12, +4 to 24, +6 to 36, +4 to
							// 44, then +1 to 50. That is 17 steps about 80 ms apart after the 500
							// ms wait. The extra +1 keeps each step positive when the divisions
							// round to 0 for small targets.
							if (animatedProgress <= targetProgress / 5)
								animatedProgress += targetProgress / 20;
							else if (animatedProgress <= targetProgress * 2 / 5)
								animatedProgress += targetProgress / 15;
							else if (animatedProgress <= targetProgress * 3 / 5)
								animatedProgress += targetProgress / 10;
							else if (animatedProgress <= targetProgress * 4 / 5)
								animatedProgress += targetProgress / 15;
							animatedProgress += 1;
						} else {
							animatedProgress = 0;
						}
						setcurProgress(animatedProgress);
						}
						try {
							Thread.sleep(50 + 30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}).start();
		} else {
			setcurProgress(targetProgress);
		}
	}

	/**
	 * Double version of setProgressRatio. A zero total returns with nothing changed, and the
	 * target is raised to at least 1 even when the part is 0.
	 */
	public void setProgressRatioDouble(double totalNum, final double partNum) {
		if ((double) 0 == totalNum)
			return;
		double num = partNum * 100.0 / totalNum;
		if (partNum > 0 && num == 0)
			targetProgress = 1;
		else
			targetProgress = (int) num;
		if (targetProgress <= 1)
			targetProgress = 1;
		animatedProgress = 0;
		if (showAnimation) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					while (animatedProgress < targetProgress) {
						if (targetProgress > 0) {
							if (animatedProgress <= targetProgress / 5)
								animatedProgress += targetProgress / 20;
							else if (animatedProgress <= targetProgress * 2 / 5)
								animatedProgress += targetProgress / 15;
							else if (animatedProgress <= targetProgress * 3 / 5)
								animatedProgress += targetProgress / 10;
							else if (animatedProgress <= targetProgress * 4 / 5)
								animatedProgress += targetProgress / 15;
							animatedProgress += 1;
						} else {
							animatedProgress = 0;
						}
						setcurProgress(animatedProgress);
						Log.d("hxh", "curprogress:" + animatedProgress);
						try {
							Thread.sleep(50 + 30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}).start();
		} else {
			setcurProgress(targetProgress);
		}
	}

	/**
	 * 获取圆环颜色
	 * 
	 * @return
	 */
	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * 设置圆环颜色
	 * 
	 * @param cricleColor
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	/**
	 * 获取进度条颜色
	 * 
	 * @return
	 */
	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	/**
	 * 设置进度条颜色
	 * 
	 * @param cricleProgressColor
	 */
	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	/**
	 * 获取要显示的文字
	 * 
	 * @return
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置要显示的文字
	 * 
	 * @param text2
	 */
	public void setText(String text2) {
		this.text = text2;
	}

	/**
	 * 获取文字颜色
	 * 
	 * @return
	 */
	public int getTextColor() {
		return this.textColor;
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * 获取文字大小
	 * 
	 * @return
	 */
	public float getTextSize() {
		return this.textSize;
	}

	/**
	 * 设置文字大小
	 * 
	 * @param textSize
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * 获取圆环的宽度
	 * 
	 * @return
	 */
	public float getRoundWidth() {
		return this.roundWidth;
	}

	/**
	 * 设置圆环的宽度
	 * 
	 * @param roundWidth
	 */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	/**
	 * Builds the gradient once, centred at the point of its first call, and reuses it after that.
	 * onDraw calls paint.reset() first, which clears the shader. So each draw reattaches it here
	 * with a 274 degree rotation, placing the colour sweep's start just past the top, where the
	 * arc begins.
	 */
	private void applyGradient(float centerX, float centerY) {
		if (null == sweepGradient) {
			sweepGradient = new SweepGradient(centerX, centerY, startColor, endColor);
		}
		if (paint.getShader() == null) {
			Matrix gradientMatrix = new Matrix();
			gradientMatrix.setRotate(274f, centerX, centerY);
			sweepGradient.setLocalMatrix(gradientMatrix);
			paint.setShader(sweepGradient);
		}
	}
}
