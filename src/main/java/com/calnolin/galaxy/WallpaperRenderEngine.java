package com.calnolin.galaxy;

import android.content.Context;
import android.content.res.TypedArray;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws the galaxy image chosen in settings, filling the screen and turning slowly about its
 * centre (OpenGL ES 1.x).
 */
public class WallpaperRenderEngine implements ApplicationListener {
	private static final float DEGREES_PER_SECOND = 3f;

	private final Context context;
	private SpriteBatch batch;
	private Texture texture;
	private TextureRegion region;
	private float angle;
	private int width;
	private int height;

	public WallpaperRenderEngine(Context context) {
		this.context = context;
	}

	/**
	 * The drawable of the image stored by the settings' ImageListPreference, whose values are
	 * indexes into R.array.galaxy_images; "1" when nothing is stored yet, as in the preference.
	 */
	int chosenImageResId() {
		String value = context.getSharedPreferences(MainWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString(context.getString(R.string.galaxy_image_key), "1");
		TypedArray images = context.getResources().obtainTypedArray(R.array.galaxy_images);
		int resId = images.getResourceId(Integer.parseInt(value), 0);
		images.recycle();
		return resId;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		loadTexture();
	}

	/**
	 * Loads the chosen image as a texture, replacing the one loaded before.
	 */
	private void loadTexture() {
		if (texture != null) texture.dispose();

		InputStream in = context.getResources().openRawResource(chosenImageResId());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			StreamUtils.copyStream(in, bytes);
		} catch (IOException ex) {
			throw new GdxRuntimeException(ex);
		} finally {
			StreamUtils.closeQuietly(in);
		}
		byte[] data = bytes.toByteArray();
		Pixmap pixmap = new Pixmap(data, 0, data.length);
		texture = new Texture(pixmap);
		pixmap.dispose();
		region = new TextureRegion(texture);
	}

	@Override
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	@Override
	public void render() {
		angle = (angle + DEGREES_PER_SECOND * Gdx.graphics.getDeltaTime()) % 360;

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// A square as wide as the screen's diagonal covers the screen at every angle.
		float side = (float) Math.sqrt(width * width + height * height);
		batch.begin();
		batch.draw(region, (width - side) / 2, (height - side) / 2, side / 2, side / 2, side, side, 1, 1, angle);
		batch.end();
	}

	@Override
	public void pause() {
	}

	/**
	 * The wallpaper is shown again: takes up a choice changed in settings meanwhile, and gives the
	 * texture back after a lost GL context.
	 */
	@Override
	public void resume() {
		loadTexture();
	}

	@Override
	public void dispose() {
		if (texture != null) texture.dispose();
		batch.dispose();
	}
}
