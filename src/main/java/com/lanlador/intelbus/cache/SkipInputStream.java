/*
 * Wraps an input stream so that skip keeps going until the requested count is skipped or the
 * stream ends. When the underlying skip makes no progress, it falls back to reading single bytes.
 */
package com.lanlador.intelbus.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Type SkipInputStream
 */
final class SkipInputStream extends FilterInputStream {

    public SkipInputStream(InputStream in) {
        super(in);
    }
    
    @Override
    public final long skip(long count) throws IOException {
        long skipCount = 0L;
        // A count of zero or less returns 0 at once.
        while (skipCount < count) {
            long skip = in.skip(count - skipCount);
            // Example: for skip(100), if the underlying skip returns 60 and then 0, one byte is
            // read to make 61, and the loop continues until it reaches 100 or read() reports end
            // of stream.
            if (skip == 0L) {
                // 底层流无法跳过时，尝试读取一个字节，已到末尾则结束
                if (read() < 0) {
                    break;
                } else {
                    skip = 1L;
                }
            }
            skipCount += skip;
        }
        return skipCount;
    }
    
}
