package info.garnolin.dictan4j.audio;

import java.io.InputStream;

/**
 * Plain holder with public mutable fields for one sound: its name, its stream and its player.
 */
public final class AudioSource
{
	public AudioPlayer			player	= null;
	public String				name	= null;
	public InputStream			stream	= null;

	public AudioSource(InputStream stream, String name)
	{
		player = new AudioPlayer();
		this.name = name;
		this.stream = stream;
	}

	/**
	 * Hands the stream to the player and starts it on a thread of its own.
	 */
	public final void play()
	{
		player.setInput(stream);
		player.start();
	}
}
