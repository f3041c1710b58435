package com.meldelix.matching;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes or decodes Base64 as bytes pass through to the wrapped stream. The mode is fixed by
 * options at construction.
 */
public class Base64OutputStream extends FilterOutputStream {

  private boolean breakLines;
  private byte[] buffer;
  private int bufferPos;
  private boolean urlSafe;
  private int options;
  private byte[] decodabet;
  private int blockSize;
  private int lineLength;
  private boolean passthrough;
  private byte[] outputBuffer;

  /**
   * Constructs a {@link Base64OutputStream} in ENCODE or DECODE mode.
   *
   * @param out the <tt>OutputStream</tt> to which data will be written.
   * @param options Specified options
   */
  public Base64OutputStream(OutputStream out, int options) {
    super(out);
    // Bit 8 adds a newline after every 76 encoded characters.
    this.breakLines = (options & 8) != 0;
    // Bit 1 selects encoding; otherwise the stream decodes
    this.urlSafe = (options & 1) != 0;
    // Encoding collects 3 input bytes per group, decoding 4 characters.
    this.blockSize = urlSafe ? 3 : 4;
    this.buffer = new byte[blockSize];
    this.bufferPos = 0;
    this.lineLength = 0;
    this.passthrough = false;
    this.outputBuffer = new byte[4]; // Enough to hold decoded 3 bytes
    this.options = options;
    this.decodabet = Base64.getDecodabet(options);
  } // end constructor

  /**
   * Works like the write method of the base OutputStream class.
   * except that only the low order byte of <var>i</var> is used
   * to make data available for subsequent binary encoding or decoding.
   */
  @Override
  public void write(int i) throws IOException {
    if (passthrough) {
      out.write(i);
      return;
    }

    // Encoding
    if (urlSafe) {
      buffer[bufferPos++] = (byte) i;
      if (bufferPos >= blockSize) {
        // Each group of 3 bytes yields 4 characters, so a newline follows every 19 groups (76
        // characters).
        out.write(Base64.encode3to4(outputBuffer, buffer, blockSize, options));
        lineLength += 4;
        if (breakLines && lineLength >= 76) {
          out.write('\n');
          lineLength = 0;
        } // end if: end of output line
        bufferPos = 0;
      } // end if: enough to encode
    } // end if: encoding
    else {
      // Meaningful Base64 character?
      if (decodabet[i & 0x7f] > -5) {
        // Table values above -5 are kept, exactly -5 is skipped silently, and anything lower
        // throws. Bytes above 127 are looked up by their low 7 bits.
        buffer[bufferPos++] = (byte) i;
        if (bufferPos >= blockSize) {
          int len = Base64.decode4to3(buffer, 0, outputBuffer, 0, options);
          // Writes only the number of bytes decode4to3 reports.
          out.write(outputBuffer, 0, len);
          bufferPos = 0;
        } // end if: enough to output
      } // end if: meaningful base64 character
      else if (decodabet[i & 0x7f] != -5) {
        throw new IOException("Invalid character in Base64 data.");
      } // end else: ignored or invalid character
    } // end else: decoding
  } // end write

  /**
   * Calls {@link #write(int)} repeatedly until <var>len</var>
   * bytes are written.
   */
  @Override
  public void write(byte[] theBytes, int off, int len) throws IOException {

    if (passthrough) {
      out.write(theBytes, off, len);
      return;
    } // end if: pass through

    for (int i = 0; i < len; i++) {
      // Each byte goes through write(int), so grouping and line breaks match single-byte writes.
      write(theBytes[off + i]);
    } // end for: each byte written
  } // end write

  /**
   * Pads the buffer without closing the stream.
   *
   * @throws IOException if there's an error.
   */
  public void flushBuffer() throws IOException {
    // A partial group of 1 or 2 bytes is encoded with its real length. When decoding, a partial
    // group cannot be completed and throws.
    if (bufferPos > 0) {
      if (urlSafe) {
        out.write(Base64.encode3to4(outputBuffer, buffer, bufferPos, options));
        bufferPos = 0;
      } else {
        throw new IOException("Base64 input not properly padded.");
      }
    } // end if: buffer partially full

  } // end flushBuffer

  /**
   * Flushes and closes the stream.
   */
  @Override
  public void close() throws IOException {
    // 1. Ensure that pending characters are written
    flushBuffer();

    // 2. Actually close the stream
    // Base class both flushes and closes.
    super.close();

    // After close, buffer and out are null, so any later write fails with NullPointerException.
    buffer = null;
    out = null;
  } // end close
}
