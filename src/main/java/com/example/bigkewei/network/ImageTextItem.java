package com.example.bigkewei.network;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One entry of a shop or goods description: type "1" is text held in content, type "2" is a
 * picture. A picture picked on the phone has a local path and bitmap until it is uploaded; after
 * that content (or pic) holds the server image name or address.
 */
public class ImageTextItem implements Serializable {

	private String type;
	private String content;
	private String pic;
	private String path;
	/**
	 * Upload state, e.g. "uploading..." while the picture is being sent.
	 */
	private String status;
	/**
	 * Transient: a Bitmap cannot be serialized, so it is dropped when the item travels in an
	 * Intent and is never written to JSON.
	 */
	private transient Bitmap bitmap;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
