package fr.pcsoft.wdjava.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Encodage Base64 d'un tableau de bytes
 */
class Base64Encoder
{

	private static final char PAD = '=';
	// The 64 characters that are used in the Base64 scheme.
	private static byte[] alphabet = new byte[64];

	static
	{
		// Populate the alphabet array.
		int index = 0;
		for(char c = 'A'; c <= 'Z'; c++)
		{
			alphabet[index++] = (byte)c;
		}
		for(char c = 'a'; c <= 'z'; c++)
		{
			alphabet[index++] = (byte)c;
		}
		for(char c = '0'; c <= '9'; c++)
		{
			alphabet[index++] = (byte)c;
		}

		alphabet[index++] = (byte)'+';
		alphabet[index++] = (byte)'/';
	}

	public static byte[] encode(byte[] bytesAEncoder) throws IOException
	{

		ByteArrayInputStream in = new ByteArrayInputStream(bytesAEncoder); 
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			// Use a large buffer so that we can avoid looping with read().
			byte[] buffer = new byte[512];

			int totalRead = 0;
			for(;;)
			{
				// Read as many bytes as possible.
				int numRead = in.read(buffer, totalRead, 512 - totalRead);
				if(numRead <= 0)
				{
					break;
				}

				// Add this to our running total.
				totalRead += numRead;

				// There are some bytes here, but is it enough?
				if(totalRead >= 3)
				{
					// We've read at least three bytes and so at least a partial Base64,
					// group.

					// From this point in the method we avoid reading more data (by means
					// of a InputStream.read() call) until all the data in the buffer has
					// been fully processed.

					// Since Base64 groups come in 3s we must have a number that is a
					// multiple of 3. Check that and write this much now, keeping the
					// short fall.
					int numToWrite = (totalRead / 3) * 3;
					for(int cursor = 0; cursor + 3 <= totalRead; cursor += 3)
					{
						int sextet1 = sextet1(buffer, cursor);
						int sextet2 = sextet2(buffer, cursor);
						int sextet3 = sextet3(buffer, cursor);
						int sextet4 = sextet4(buffer, cursor);

						// writing in four bytes of indexes into the alphabet array.
						out.write(alphabet[sextet1]);
						out.write(alphabet[sextet2]);
						out.write(alphabet[sextet3]);
						out.write(alphabet[sextet4]);
					}

					// Count the number of bytes written out from our buffer and subtract
					// this from the total in the buffer, shifting back the remaining bytes.
					for(int i = 0; i < 3; i++)
					{
						buffer[i] = (i < totalRead - numToWrite) ? buffer[numToWrite + i] : 0;
					}
					totalRead -= numToWrite;
				}
				else
				{
					continue; // There are fewer than 3 bytes, so lets have another go
				}
			}

			// Once the end of the stream is reached we will in theory have some
			// trailing bytes left in our buffer that have not been processed (since
			// we generally process in just 3s).
			switch(totalRead)
			{
			case 1 :
			{
				// Only a single trailing byte.
				out.write(alphabet[sextet1(buffer, 0)]);
				out.write(alphabet[sextet2(buffer, 0)]);
				out.write(PAD);
				out.write(PAD);
				break;
			}
			case 2 :
			{
				// Two trailing bytes.
				out.write(alphabet[sextet1(buffer, 0)]);
				out.write(alphabet[sextet2(buffer, 0)]);
				out.write(alphabet[sextet3(buffer, 0)]);
				out.write(PAD);
				break;
			}
			}

			return out.toByteArray();
		}
		finally
		{
			if(in != null)
			{
				in.close();
			}
			if(out != null)
			{
				out.close();
			}
		}
	}

	// Extract the first 6 bits of the first byte of the group.
	private static final int sextet1(byte[] buffer, int start)
	{
		return (buffer[start] & 0xFC) >> 2;
	}

	// Extract the last 2 bits of the first byte of the group and the first 4
	// bits of the second byte of the group.
	private static final int sextet2(byte[] buffer, int start)
	{
		return ((buffer[start] & 0x3) << 4) | ((buffer[start + 1] & 0xF0) >>> 4);
	}

	// Extract the last 4 bits of the second byte of the group and the first 2
	// bits of the third byte of the group.
	private static final int sextet3(byte[] buffer, int start)
	{
		return ((buffer[start + 1] & 0xF) << 2) | ((buffer[start + 2] & 0xC0) >>> 6);
	}

	// Extract the last 6 bits of the third byte of the group.
	private static final int sextet4(byte[] buffer, int start)
	{
		return buffer[start + 2] & 0x3F;
	}
}
