package fr.pcsoft.wdjava.framework.ihm.dessin.image;

/**
 * File FIFO de valeurs long, redimensionnée dynamiquement.
 * Lorsque la fin du tableau est atteinte, les éléments restants sont ramenés au début,
 * et le tableau est agrandi de 50 % si nécessaire. La mémoire allouée ne diminue jamais.
 */
class LongQueue {
	long[] _buffer;
	/** Position du prochain &eacute;l&eacute;ment &agrave; extraire de {@link #_buffer}. */
	int readIndex = 0;
	/** Position du prochain &eacute;l&eacute;ment &agrave; ajouter dans {@link #_buffer}. */
	int writeIndex = 0;

	public LongQueue(int _nInitialQueueSize) {
		_buffer = new long[_nInitialQueueSize];
	}
	/**
	 * Extrait le prochain élément de la file.
	 * @return le prochain &eacute;l&eacute;ment de la queue.
	 */
	public long read() {
		// No empty check: callers must test size() first, or stale values or an exception follow.
		return _buffer[readIndex++];
	}

	public void write(long _val) {
		// Only when the array end is reached: compacts, or grows by 50% of the live count.
		if (writeIndex == _buffer.length) {
			// Live count plus half, e.g. 8 live items in an array of 8 gives 12, so it grows.
			int newSize = writeIndex - readIndex;
			newSize += newSize / 2;		// On rajoute 50 % de taille.
			if (newSize > _buffer.length) {
				long[] _rAlloc = new long[newSize];
				System.arraycopy(_buffer, readIndex, _rAlloc, 0, writeIndex - readIndex);
				_buffer = _rAlloc;
			}
			else {
				// Assez de place : on ramène les éléments restants au début du tableau.
				System.arraycopy(_buffer,readIndex,_buffer,0,writeIndex - readIndex);
			}
			// Indexes are rebased after moving the live items to position 0.
			writeIndex -= readIndex;
			readIndex = 0;
		}
		_buffer[writeIndex] = _val;
		writeIndex++;
	}

	public int size() {
		return writeIndex - readIndex;
	}

}
