/*
 * Builds a multipart/form-data body in memory. Each add call appends one part, delimited by the
 * boundary, to a shared buffer in call order. getBody returns those bytes plus the closing
 * delimiter, and getContentType names the same boundary, so both must come from the same instance.
 */
package com.base.common.volleywrapper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * multipart/form-data请求体：文字字段与JPEG图片
 */
public class MultipartEntity {

	/**
	 * A fixed prefix plus the creation time in milliseconds; it stays the same for the life of the
	 * instance.
	 */
	private final String boundary = "----" + System.currentTimeMillis();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void addStringPart(String name, String value) {
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
				+ name + "\"\r\n\r\n" + (value == null ? "" : value) + "\r\n");
	}

	public void addBinaryPart(String name, Bitmap bitmap) {
		write("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
				+ name + "\"; filename=\"" + name
				+ ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n");
		// A null bitmap still writes the part headers, which leaves an empty file part.
		if (bitmap != null) {
			// The image is written as JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		write("\r\n");
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	public byte[] getBody() {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] parts = out.toByteArray();
		body.write(parts, 0, parts.length);
		// The shared buffer is left unchanged, so getBody can be called again and gives the same
		// bytes.
		byte[] end = ("--" + boundary + "--\r\n").getBytes();
		body.write(end, 0, end.length);
		return body.toByteArray();
	}

	private void write(String s) {
		try {
			byte[] b = s.getBytes("utf-8");
			out.write(b, 0, b.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
