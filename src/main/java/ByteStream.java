import java.io.UnsupportedEncodingException;

/**
 * The ByteStream class is used for constructing byte arrays easily.
 * 
 */
class ByteStream {

	/**
	 * Byte arrays used as stream buffers
	 * 
	 */
	byte[] m_arrbtBuffer;

	/**
	 * Length of data in buffer
	 * 
	 */
	int m_iLength;

	/**
	 * Current location used when appending bytes to the buffer
	 * 
	 */
	int m_iCurrentOffset;

	/**
	 * A byte array to be used as the initial buffer.
	 * 
	 * @param arrbtBuffer
	 * 
	 */
	public ByteStream(byte[] arrbtBuffer) {
		// The given array becomes the buffer itself, not a copy, and its whole length counts as
		// data. Null gives length 0.
		this.m_arrbtBuffer = arrbtBuffer;
		if (this.m_arrbtBuffer != null) {
			this.m_iLength = this.m_arrbtBuffer.length;
		} else {
			this.m_iLength = 0;
		}
		m_iCurrentOffset = 0;
	}

	/**
	 * The initial capacity of the byte stream.
	 * 
	 * @param iCapacity
	 * 
	 */
	public ByteStream(int iCapacity) {
		// Capacity is allocated but holds no data yet; length starts at 0.
		m_arrbtBuffer = new byte[iCapacity];
		this.m_iLength = 0;
		m_iCurrentOffset = 0;
	}

	/**
	 * Appends the source bytes to the buffer.
	 * 
	 * @param arrbtSource
	 * 
	 */
	public void append(byte[] arrbtSource) {
		// Append always writes at the data length and ignores the current offset. None of the copy
		// methods move the current offset.
		this.copyFrom(this.m_iLength, arrbtSource);
	}

	/**
	 * Appends the string to bytes the buffer using a specified encoding.
	 * 
	 * @param strSource
	 * @param strEncoding
	 * @exception UnsupportedEncodingException
	 * 
	 */
	public void append(String strSource, String strEncoding)
			throws UnsupportedEncodingException {
		this.copyFrom(this.m_iLength, strSource, strEncoding);
	}

	/**
	 * Stores the bytes in the array into the buffer starting at the current
	 * byte offset.
	 * 
	 * @param arrbtSource
	 * 
	 */
	public void copyCurrentFrom(byte[] arrbtSource) {
		// Writes at the current offset without advancing it; callers move it with skip or
		// setCurrentOffset.
		this.copyFrom(m_iCurrentOffset, arrbtSource);
	}

	/**
	 * Stores the String in the buffer using a specified encoding starting at the
	 * current byte offset in the buffer.
	 * 
	 * @param strSource
	 * @param strEncoding
	 * @exception UnsupportedEncodingException
	 * 
	 */
	public void copyCurrentFrom(String strSource, String strEncoding)
			throws UnsupportedEncodingException {
		this.copyFrom(m_iCurrentOffset, strSource, strEncoding);
	}

	/**
	 * Gets a new array of bytes from the buffer starting at the current offset.
	 * 
	 * @param iLength
	 * 
	 */
	public byte[] copyCurrentTo(int iLength) {
		return this.copyTo(m_iCurrentOffset, iLength);
	}

	/**
	 * Gets an array of bytes from the buffer starting at the current offset.
	 * 
	 * @param iLength
	 * @param arrbtDest
	 * 
	 */
	public void copyCurrentTo(int iLength, byte[] arrbtDest) {
		this.copyTo(m_iCurrentOffset, iLength, arrbtDest);
	}

	/**
	 * Gets a String from the buffer, starting at the current offset and using a
	 * specified encoding.
	 * 
	 * @param iLength
	 * @param strEncoding
	 * @exception UnsupportedEncodingException
	 * 
	 */
	public String copyCurrentTo(int iLength, String strEncoding)
			throws UnsupportedEncodingException {
		return this.copyTo(m_iCurrentOffset, iLength, strEncoding);
	}

	/**
	 * Stores the bytes in the array into the buffer starting at the specified
	 * byte offset.
	 * 
	 * @param iOffset
	 * @param arrbtSource
	 * 
	 */
	public void copyFrom(int iOffset, byte[] arrbtSource) {
		// Growth is to exactly offset + source length, with no spare room. For example, a 10-byte
		// buffer holding 4 bytes, given copyFrom(8, 4 bytes), becomes 12 bytes: the first 4 are
		// kept and bytes 4 to 7 are zero. Only the first m_iLength bytes are carried over.
		if (m_arrbtBuffer == null || (iOffset + arrbtSource.length) > m_arrbtBuffer.length) {
			byte[] arrbtTemp = new byte[iOffset + arrbtSource.length];
			if (m_iLength > 0) {
				System.arraycopy(m_arrbtBuffer, 0, arrbtTemp, 0, m_iLength);
			}
			m_arrbtBuffer = arrbtTemp;
		}

		System.arraycopy(arrbtSource, 0, m_arrbtBuffer, iOffset,
				arrbtSource.length);
		// Length only grows; overwriting inside the existing data leaves it unchanged.
		if ((iOffset + arrbtSource.length) > m_iLength) {
			m_iLength = iOffset + arrbtSource.length;
		}
	}

	/**
	 * Stores the String in the buffer using a specified encoding starting at the
	 * specified byte offset in the buffer.
	 * 
	 * @param iOffset
	 * @param strSource
	 * @param strEncoding
	 * @exception UnsupportedEncodingException
	 * 
	 */
	public void copyFrom(int iOffset, String strSource, String strEncoding)
			throws UnsupportedEncodingException {
		byte[] arrbtSource = strSource.getBytes(strEncoding);
		this.copyFrom(iOffset, arrbtSource);
	}

	/**
	 * Gets a new array of bytes from the buffer starting at the specified
	 * offset.
	 * 
	 * @param iOffset
	 * @param iLength
	 * 
	 */
	public byte[] copyTo(int iOffset, int iLength) {
		byte[] arrbtResult = new byte[iLength];
		this.copyTo(iOffset, iLength, arrbtResult);
		return arrbtResult;
	}

	/**
	 * Gets an array of bytes from the buffer starting at the specified offset.
	 * 
	 * @param iOffset
	 * @param iLength
	 * @param arrbtDest
	 * 
	 */
	public void copyTo(int iOffset, int iLength, byte[] arrbtDest) {
		// Bounds come from the array, not from m_iLength, so bytes beyond the data length up to
		// capacity can be read.
		System.arraycopy(m_arrbtBuffer, iOffset, arrbtDest, 0, iLength);
	}

	/**
	 * Gets a String from the buffer, starting at the specified offset and using
	 * a specified encoding.
	 * 
	 * @param iOffset
	 * @param iLength
	 * @param strEncoding
	 * @exception UnsupportedEncodingException
	 * 
	 */
	public String copyTo(int iOffset, int iLength, String strEncoding)
			throws UnsupportedEncodingException {
		return new String(m_arrbtBuffer, iOffset, iLength, strEncoding);
	}

	/**
	 * Gets the raw buffer.
	 * 
	 */
	public byte[] getBuffer() {
		// When the data exactly fills the array, the internal array itself is returned and shared
		// with the caller. Otherwise a trimmed copy of m_iLength bytes is returned.
		if (m_iLength == m_arrbtBuffer.length) {
			return m_arrbtBuffer;
		} else {
			byte[] arrbtRetVal = new byte[m_iLength];
			System.arraycopy(m_arrbtBuffer, 0, arrbtRetVal, 0, m_iLength);
			return arrbtRetVal;
		}
	}

	/**
	 * Gets a byte at a specified offest.
	 * 
	 * @param iOffset
	 * 
	 */
	public byte getByte(int iOffset) {
		return m_arrbtBuffer[iOffset];
	}

	/**
	 * Gets the current offset used when appending byes to the stream.
	 * 
	 */
	public int getCurrentOffset() {
		return m_iCurrentOffset;
	}

	/**
	 * Gets the length of data in the buffer.
	 * 
	 */
	public int getLength() {
		return m_iLength;
	}

	/**
	 * Gets the remaining number of bytes available at the current offset.
	 * 
	 */
	public int getRemaining() {
		return m_arrbtBuffer.length - m_iCurrentOffset;
	}

	/**
	 * Sets a new offset for copying bytes to the buffer.
	 * 
	 * @param iCurrentOffset
	 * 
	 */
	public void setCurrentOffset(int iCurrentOffset) {
		this.m_iCurrentOffset = iCurrentOffset;
	}

	/**
	 * Sets the length of the buffer.
	 * 
	 * @param iLength
	 * 
	 */
	public void setLength(int iLength) {
		// Shrinking only lowers m_iLength and keeps the array. Growing copies just the old data
		// bytes and leaves the rest zero.
		if (m_arrbtBuffer == null || iLength > m_arrbtBuffer.length) {
			byte[] arrbtTemp = new byte[iLength];
			if (m_iLength > 0) {
				System.arraycopy(m_arrbtBuffer, 0, arrbtTemp, 0, m_iLength);
			}
			m_arrbtBuffer = arrbtTemp;
		}
		m_iLength = iLength;
	}

	/**
	 * Skips a specified number of bytes.
	 * 
	 * @param iNumBytes
	 * 
	 */
	public void skip(int iNumBytes) {
		// The offset is clamped at capacity, not at the data length. For example, capacity 8 at
		// offset 7, then skipWord, leaves it at 8. A negative count is not clamped.
		m_iCurrentOffset += iNumBytes;
		if (m_iCurrentOffset > m_arrbtBuffer.length) {
			m_iCurrentOffset = m_arrbtBuffer.length;
		}
	}

	/**
	 * Skips a byte (a single byte).
	 * 
	 */
	public void skipByte() {
		skip(1);
	}

	/**
	 * Skips a word (two bytes).
	 * 
	 */
	public void skipWord() {
		skip(2);
	}

	/**
	 * Gets the string associated with source buffer.
	 * 
	 * @return the String version of the contents.
	 * 
	 */
	public String toString() {
		// Decodes with the platform default charset, unlike the methods that take an encoding.
		return new String(this.m_arrbtBuffer, 0, m_iLength);
	}

	/**
	 * Gets the uppercase hexadecimal representation of the buffer.
	 * 
	 * @return the hexadecimal version of the contents.
	 * 
	 */
	public String toUpperCaseHexString() {
		String strHexText = "";
		String strTmp = "";

		int iSize = m_iLength;
		int iOneByte;
		for (int i = 0; i < iSize; i++) {
			// Masking makes negative bytes unsigned, so -1 becomes "ff" rather than a
			// sign-extended value.
			iOneByte = this.m_arrbtBuffer[i] & 0xff;
			strTmp = Integer.toHexString(iOneByte);
			if (strTmp.length() == 1) {
				// Pads to two digits, so 0x0A gives "0a" and every byte adds exactly two
				// characters.
				strTmp = '0' + strTmp;
			}
			strHexText += strTmp;
		}
		strHexText = strHexText.toUpperCase();
		return strHexText;
	}

}
