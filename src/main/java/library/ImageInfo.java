/*
 * Immutable pair of an image URL and its maxWidth value, read by ImageItemView.
 */
package library;

class ImageInfo {
	final String imageUrl;
	final int maxWidth;

	public ImageInfo(String imageUrl, int maxWidth) {
		this.imageUrl = imageUrl;
		this.maxWidth = maxWidth;
	}
}
