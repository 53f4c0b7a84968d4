/*
 * Plays an InputStream in the background: setInput stores the stream, then start launches a new
 * thread running DecodeRunnable, which reads the input field.
 */
package info.garnolin.dictan4j.audio;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioPlayer
{
	static final Logger		logger	= LoggerFactory.getLogger(AudioPlayer.class);
	private Thread		thread	= null;
	/**
	 * Package-private so that DecodeRunnable can read the stream that setInput stored.
	 */
	InputStream	input	= null;

	public final void setInput(InputStream input)
	{
		this.input = input;
	}

	public final void start()
	{
		thread = new Thread(new DecodeRunnable(this));
		thread.start();
	}
}
