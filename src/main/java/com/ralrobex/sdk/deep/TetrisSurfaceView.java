package com.ralrobex.sdk.deep;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TetrisMessageHandler;

/**
 * The deep clean animation, drawn on its own thread by TetrisMessageHandler. While scanning a
 * light bar sweeps across the grid; while optimizing, blocks drop one by one into the bottom row,
 * a wave clears the full row and the next row starts, until running is cleared; then the finish
 * frame shows.
 */
public class TetrisSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int ROWS = 10;

    /** Told on the view's thread when the optimize animation has ended. */
    public interface OnFinishListener {
    }

    /** One falling cell: it moves down one row per step until step reaches maxStep. */
    public static class Block {
        public int column;
        public int step;
        public int maxStep;
        public boolean finished;
    }

    public final List<Block> blocks = new ArrayList<>();
    public final SurfaceHolder holder;
    public final HandlerThread renderThread;
    public final Handler handler;
    public OnFinishListener listener;
    public volatile boolean destroyed = true;
    public volatile boolean running;
    public volatile boolean optimizing;
    public volatile boolean showFinish;
    public long frameDelay = 40L;
    public int waveStep = 1;
    public int waveSteps = 12;
    public int columns = 8;
    public int cellWidth = 20;
    public int cellHeight = 20;
    public int cellSpacing = 4;
    public float scanRange = 100f;
    public Bitmap waveBitmap;
    public Bitmap scanBitmap;
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int backgroundColor = Color.rgb(0x1E, 0x5B, 0xD8);

    public TetrisSurfaceView(Context context) {
        this(context, null);
    }

    public TetrisSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        renderThread = new HandlerThread("tetris-render");
        renderThread.start();
        handler = new TetrisMessageHandler(this, renderThread.getLooper());
        buildBitmaps(columns * (cellWidth + cellSpacing), ROWS * (cellHeight + cellSpacing));
        newRow();
    }

    /** Asks for the next scan frame, or the finish frame once the optimize step is done. */
    public static void scheduleScanFrame(TetrisSurfaceView view) {
        if (view.optimizing || view.destroyed) {
            return;
        }
        if (view.showFinish) {
            view.handler.sendEmptyMessage(103);
        } else {
            view.handler.sendEmptyMessageDelayed(104, view.frameDelay);
        }
    }

    /** Prepares a new optimize run: an empty grid and a fresh row of blocks. */
    public synchronized void reset() {
        showFinish = false;
        waveStep = 1;
        running = true;
        newRow();
    }

    /** A full row has landed: the next row starts falling after the wave clears this one. */
    public synchronized void onMoveFinished() {
        newRow();
    }

    public final void newRow() {
        List<Block> row = new ArrayList<>();
        for (int i = 0; i < columns; i++) {
            Block block = new Block();
            block.column = i;
            block.maxStep = ROWS - 1;
            row.add(block);
        }
        Collections.shuffle(row);
        blocks.clear();
        blocks.addAll(row);
    }

    public void drawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        cellPaint.setColor(0x33FFFFFF);
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < columns; column++) {
                drawCell(canvas, column, row);
            }
        }
    }

    public void drawBlocks(Canvas canvas) {
        for (Block block : blocks) {
            cellPaint.setColor(block.finished ? 0xFF7CFC9A : 0xFFFFD54F);
            drawCell(canvas, block.column, Math.min(block.step, block.maxStep));
        }
    }

    public void drawFinish(Canvas canvas) {
        cellPaint.setColor(0xFF7CFC9A);
        for (int column = 0; column < columns; column++) {
            drawCell(canvas, column, ROWS - 1);
        }
    }

    private void drawCell(Canvas canvas, int column, int row) {
        float left = column * (cellWidth + cellSpacing);
        float top = row * (cellHeight + cellSpacing);
        canvas.drawRect(left, top, left + cellWidth, top + cellHeight, cellPaint);
    }

    private void buildBitmaps(int width, int height) {
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        scanRange = width;
        int waveWidth = width * 2;
        int waveHeight = Math.max(cellHeight, 1);
        waveBitmap = Bitmap.createBitmap(waveWidth, waveHeight, Bitmap.Config.ARGB_8888);
        Paint wave = new Paint();
        wave.setShader(new LinearGradient(0, 0, waveWidth, 0, 0x00FFFFFF, 0xCCFFFFFF, Shader.TileMode.MIRROR));
        new Canvas(waveBitmap).drawRect(0, 0, waveWidth, waveHeight, wave);
        int scanWidth = Math.max(width / 4, 1);
        scanBitmap = Bitmap.createBitmap(scanWidth, height, Bitmap.Config.ARGB_8888);
        Paint scan = new Paint();
        scan.setShader(new LinearGradient(0, 0, scanWidth, 0, 0x00FFFFFF, 0x88FFFFFF, Shader.TileMode.CLAMP));
        new Canvas(scanBitmap).drawRect(0, 0, scanWidth, height, scan);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        synchronized (this) {
            destroyed = false;
        }
        if (optimizing) {
            handler.sendEmptyMessage(100);
        } else {
            handler.sendEmptyMessage(101);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        synchronized (this) {
            cellSpacing = Math.max(2, width / 100);
            cellWidth = Math.max(4, (width - cellSpacing * columns) / columns);
            cellHeight = Math.max(4, (height - cellSpacing * (ROWS + 1)) / (ROWS + 1));
            buildBitmaps(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        synchronized (this) {
            destroyed = true;
        }
    }

    /** Stops drawing for good; the page calls it when it goes away. */
    public void release() {
        synchronized (this) {
            destroyed = true;
        }
        listener = null;
        handler.removeCallbacksAndMessages(null);
        renderThread.quitSafely();
    }
}
