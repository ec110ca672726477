/*
 * Callback contract for a streamed download: the total length first (0 if unknown), then each
 * chunk, then completion.
 */
package unnamed;

public interface DownloadListener {
	/**
	 * 返回当前下载的文件总长度，如果拿不到，就返回0
	 * 
	 * @param count
	 */
	public void onLength(long count);

	/**
	 * 返回读取的字节数组，每次读取的时候的回调
	 * 
	 * @param count
	 * @param buffer
	 *            当前读到的字节内容
	 */
	public boolean onChunk(int count, byte[] buffer);

	/**
	 * 下载完成后回调
	 */
	public void onFinish();
}
