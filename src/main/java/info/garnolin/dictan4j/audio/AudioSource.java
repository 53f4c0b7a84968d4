package info.garnolin.dictan4j.audio;

import java.io.InputStream;

/**
 * Plain holder with public mutable fields; the name and stream fields start null until a caller
 * assigns them.
 */
public final class AudioSource
{
	public AudioReader	reader	= null;
	public AudioWriter	writer	= null;
	public AudioPlayer			header	= null;
	public String				name	= null;
	public InputStream			stream	= null;

	public AudioSource()
	{
		reader = new AudioReader();
		writer = new AudioWriter();
		header = new AudioPlayer();
		name = null;
		stream = null;
	}
}
