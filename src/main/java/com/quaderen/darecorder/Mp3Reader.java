/*
 * Scans an MP3 file into per-frame tables, then copies runs of frames into new files. scanFrames
 * must run first: it walks the bytes for headers, records each accepted frame's offset, size and
 * an extracted value, and notes where the first info frame's count field lies. writeSlice and the
 * getters read those tables, and writeSlice patches the copied info frame with the slice's frame
 * count.
 */
package com.quaderen.darecorder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class Mp3Reader extends AudioFileReader {
	/**
	 * Stays 0 until a header sets it in scanFrames; a later scan does not reset it.
	 */
	private int sampleRate = 0;
	/**
	 * Kbps by the header's 4-bit bitrate index; indexes 0 and 15 stay 0, and scanFrames rejects
	 * headers that give 0.
	 */
	private static int[] MPEG1_BITRATES = new int[16];
	private static int[] MPEG2_BITRATES  = new int[16];
	
	/**
	 * Set by each accepted header: 1 for second byte 0xFB, else 2; it divides the frame-size
	 * factor and the samples per frame.
	 */
	int mpegVersion = 1;

	static {
		MPEG1_BITRATES[1] = 32;
		MPEG1_BITRATES[2] = 40;
		MPEG1_BITRATES[3] = 48;
		MPEG1_BITRATES[4] = 56;
		MPEG1_BITRATES[5] = 64;
		MPEG1_BITRATES[6] = 80;
		MPEG1_BITRATES[7] = 96;
		MPEG1_BITRATES[8] = 112;
		MPEG1_BITRATES[9] = 128;
		MPEG1_BITRATES[10] = 160;
		MPEG1_BITRATES[11] = 192;
		MPEG1_BITRATES[12] = 224;
		MPEG1_BITRATES[13] = 256;
		MPEG1_BITRATES[14] = 320;

		MPEG2_BITRATES[1] = 8;
		MPEG2_BITRATES[2] = 16;
		MPEG2_BITRATES[3] = 24;
		MPEG2_BITRATES[4] = 32;
		MPEG2_BITRATES[5] = 40;
		MPEG2_BITRATES[6] = 48;
		MPEG2_BITRATES[7] = 56;
		MPEG2_BITRATES[8] = 64;
		MPEG2_BITRATES[9] = 80;
		MPEG2_BITRATES[10] = 96;
		MPEG2_BITRATES[11] = 112;
		MPEG2_BITRATES[12] = 128;
		MPEG2_BITRATES[13] = 144;
		MPEG2_BITRATES[14] = 160;
	}

	public static AudioReaderFactory createFactory() {
		return new Mp3ReaderFactory();
	}

	@Override
	public int getFrameOffset(int frame) {
		// Frame 0 or below gives 0, not frameOffsets[0]; frames at or past the end give the file
		// length.
		if (frame <= 0)
			return 0;
		if (frame >= frameCount)
			return fileLength;
		return frameOffsets[frame];
	}
	
	@Override
	public void scanFrames(File file) throws IOException {
		super.scanFrames(file);
		int offset = 0;
		int bitRate;
		frameCount = 0;
		capacity = 4096;
		frameOffsets = new int[capacity];
		frameSizes = new int[capacity];
		frameValues = new int[capacity];
		bitrateSum = 0;
		minFrameValue = 255;
		maxFrameValue = 0;
		int k = 0;

		fileLength = (int) inputFile.length();

		try (InputStream in = new BufferedInputStream(new FileInputStream(inputFile))) {
			byte[] buffer = new byte[12];
			int bytesInBuffer = 0;
			// offset is the file position of buffer[0], and each read only tops the buffer up from
			// bytesInBuffer to 12 bytes. Scanning stops once 12 or fewer bytes remain from offset.
			while (offset < fileLength-12) {
				in.read(buffer, bytesInBuffer, 12-bytesInBuffer);
				// index of the first sync byte, or 12 if there is none
				int startIndex = 12;
				for (int k1 = 0; k1 < 12; k1++) {
					if (buffer[k1] == (byte)0xff) {
						startIndex = k1;
						break;
					}
				}
				if (progressListener != null && !progressListener.reportProgress((offset*1.0)/fileLength))
					break;
				// Shift so the sync byte sits at index 0; with none, all 12 bytes are dropped and
				// offset moves on by 12.
				if (startIndex > 0) {
					for (k = 0; k < (12-startIndex); k++)
						buffer[k] = buffer[startIndex+k];
					offset += startIndex;
					bytesInBuffer = 12-startIndex;
					continue;
				}
				// Other second or fourth bytes are not taken as a header; dropping one byte
				// resumes the search.
				if (!((buffer[1] == (byte)0xFB || buffer[1] == (byte)0xE3
						|| buffer[1] == (byte)0xF3) && buffer[3] == (byte)0xC4)) {
					for (k = 0; k < 11; k++)
						buffer[k] = buffer[1+k];
					offset++;
					bytesInBuffer = 11;
					continue;
				}

				if (buffer[1] == (byte)0xFB)
					mpegVersion = 1;
				else
					mpegVersion = 2;

				// A header followed by zero bytes is taken as an info frame: its frame-count position
				// is stored in frameCountOffset and 194 bytes are passed over. Only the first one counts.
				if (frameCountOffset <= 0 && buffer[4] == 0 && buffer[5] == 0
						&& buffer[6] == 0 && buffer[7] == 0 && buffer[8] == 0
						&& buffer[9] == 0 && buffer[10] == 0 && buffer[11] == 0) {
					if (1 == mpegVersion)
						frameCountOffset = offset + 29;
					else
						frameCountOffset = offset + 21;
					skipFully(in, 182);
					offset += 194;
					bytesInBuffer = 0;
					continue;
				}

				if (mpegVersion == 1)
					bitRate = MPEG1_BITRATES[(buffer[2]&0x0F0)>>4];
				else
					bitRate = MPEG2_BITRATES[(buffer[2]&0x0F0)>>4];

				// Only the first header to get here sets the sample rate; later headers never
				// change it.
				if (sampleRate <= 0) {
					if (buffer[1] == (byte)0xE3)
						sampleRate = 11025;
					else if (buffer[1] == (byte)0xF3)
						sampleRate = 22050;
					else if (buffer[1] == (byte)0xFB)
						sampleRate = 44100;
					else
						sampleRate = 0;
				}

				if (bitRate == 0 || sampleRate == 0) {
					for (k = 0; k < 10; k++)
						buffer[k] = buffer[2+k];
					offset += 2;
					bytesInBuffer = 10;
					continue;
				}

				int padding = (buffer[2]&0x02)>>1;
				// Bytes are 144000*bitrate/sampleRate, halved for MPEG-2, plus padding: 128 kbps
				// at 44100 Hz gives 18432000/44100 = 417, or 418 padded.
				int frameSize = (((144/mpegVersion)*bitRate*1000)/sampleRate)+padding;

				int frameValue;
				// Both top bits of the fourth byte set means one channel; frameValue is then a bit
				// field from bytes 10-11 for MPEG-1 or 9-10 for MPEG-2, and two-channel MPEG-2
				// frames get 0.
				if ((buffer[3]&0x0c0) == 0xc0) {
					channelCount = 1;
					if (mpegVersion == 1) {
						frameValue = ((buffer[10]&0x001)<<7)
								+ ((buffer[11]&0x0fe)>>1);
					} else {
						frameValue = ((buffer[9]&0x003)<<6)
								+ ((buffer[10]&0x0fc)>>2);
					}
				} else {
					channelCount = 2;
					if (mpegVersion == 1) {
						frameValue = ((buffer[9]&0x07f)<<1)
								+ ((buffer[10]&0x080)>>7);
					} else {
						frameValue = 0;
					}
				}

				bitrateSum += bitRate;

				frameOffsets[frameCount] = offset;
				frameSizes[frameCount] = frameSize;
				frameValues[frameCount] = frameValue;

				if(frameValue < minFrameValue)
					minFrameValue = frameValue;
				if(frameValue > maxFrameValue)
					maxFrameValue = frameValue;
				frameCount++;
				// Full tables grow to the estimated frame count plus 10 percent, at least
				// doubling: 4000000 bytes at 128 kbps average and 44100 Hz give 4000000/128 =
				// 31250, times 44100 over 144000 = 9570, times 1.1 = 10527.
				if (frameCount == capacity) {
					averageBitrate = bitrateSum / frameCount;
					int newCapacity = ((((fileLength/averageBitrate)*sampleRate)/144000)*11)/10;
					if (newCapacity < capacity*2) {
						newCapacity = capacity*2;
					}
					int[] new_frameOffsets = new int[newCapacity];
					int[] new_frameSizes = new int[newCapacity];
					int[] new_frameValues = new int[newCapacity];
					for(int i = 0; i < frameCount; i++) {
						new_frameOffsets[i] = frameOffsets[i];
						new_frameSizes[i] = frameSizes[i];
						new_frameValues[i] = frameValues[i];
					}
					frameOffsets = new_frameOffsets;
					frameSizes = new_frameSizes;
					frameValues = new_frameValues;
					capacity = newCapacity;
				}
				// The header's 12 bytes are already read, so this lands on the next frame.
				skipFully(in, frameSize-12);
				offset += frameSize;
				bytesInBuffer = 0;
			}
		}
		if (frameCount > 0) {
			averageBitrate = bitrateSum / frameCount;
		} else {
			averageBitrate = 0;
		}
	}

	@Override
	public void writeSlice(File outputFile, int startFrame, int frameCount)
			throws IOException {
		outputFile.createNewFile();
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(inputFile)));
				OutputStream out = new BufferedOutputStream(new FileOutputStream(
						outputFile))) {

			byte[] buffer;
			// Every index from startFrame to startFrame+frameCount-1 must be a scanned frame. The
			// buffer fits the slice's largest frame and also caps the chunk size below.
			int maxFrameSize = 0;
			for (int i = 0; i < frameCount; i++)
				if (frameSizes[startFrame + i] > maxFrameSize)
					maxFrameSize = frameSizes[startFrame + i];
			buffer = new byte[maxFrameSize];

			// Copies all bytes before the first scanned frame unchanged, so they keep their input
			// positions.
			for (int i = frameOffsets[0], chunk; i > 0; i -= chunk) {
				chunk = Math.min(buffer.length, i);
				in.readFully(buffer, 0, chunk);
				out.write(buffer, 0, chunk);
			}

			int offset = frameOffsets[0];
			// Gaps between chosen frames are skipped, not copied; offset tracks the input
			// position.
			for (int i = 0; i < frameCount; i++) {
				int skip = frameOffsets[startFrame + i] - offset;
				int length = frameSizes[startFrame + i];
				if (skip > 0) {
					skipFully(in, skip);
					offset += skip;
				}
				in.readFully(buffer, 0, length);
				out.write(buffer, 0, length);
				offset += length;
			}

			// this.frameCount is the scanned count, not the parameter; the input moves past the
			// last scanned frame before the tail is copied.
			int lastIndex = this.frameCount - 1;
			int skip = frameOffsets[lastIndex] + frameSizes[lastIndex] - offset;
			if (skip > 0) {
				skipFully(in, skip);
				offset += skip;
			}

			// Copies only what the file still holds, up to 128 bytes.
			for (int i = 128, chunk; i > 0; i -= chunk) {
				chunk = in.read(buffer, 0, Math.min(buffer.length, i));
				if (chunk <= 0) break;
				out.write(buffer, 0, chunk);
			}

		}
		
		// The output's first frameOffsets[0] bytes match the input, so an info frame found there
		// gets the slice's count written over its count field as a 4-byte big-endian int.
		if (outputFile.exists()) {
			if (frameCountOffset > 0) {
				try (RandomAccessFile file = new RandomAccessFile(outputFile, "rw")) {
					file.seek(frameCountOffset);
					file.writeInt(frameCount);
				}
			}
		}
	}

	@Override
	public int getFrameCount() {
		return frameCount;
	}

	@Override
	public int[] getFrameOffsets() {
		return frameOffsets;
	}

	@Override
	public int getSamplesPerFrame() {
		// 1152 samples per frame for MPEG-1, 576 for MPEG-2
		return 1152/mpegVersion;
	}

	@Override
	public int[] getFrameSizes() {
		return frameSizes;
	}

	@Override
	public int[] getFrameValues() {
		return frameValues;
	}

	@Override
	public int getFileLength() {
		return fileLength;
	}

	@Override
	public int getAverageBitrate() {
		return averageBitrate;
	}

	@Override
	public int getSampleRate() {
		return sampleRate;
	}

	@Override
	public int getChannelCount() {
		return channelCount;
	}

	@Override
	public String getFormatName() {
		return "MP3";
	}
	
	//Fields
	private int frameCount;
	private int[] frameOffsets;
	private int[] frameSizes;
	private int[] frameValues;
	private int fileLength;
	private int averageBitrate;
	private int channelCount;
	private int capacity;
	private int bitrateSum;

	private int minFrameValue;
	private int maxFrameValue;

	/**
	 * 0 means no info frame yet; scanFrames sets it only while it is 0 or below and never resets
	 * it.
	 */
	int frameCountOffset = 0;

	/**
	 * A buffered stream skips only what it holds, so skip until n bytes are passed or the file ends.
	 */
	private static void skipFully(InputStream in, long n) throws IOException {
		while (n > 0) {
			long k = in.skip(n);
			if (k <= 0) break;
			n -= k;
		}
	}
}
