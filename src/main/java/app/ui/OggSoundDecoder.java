/*
 * Decodes a whole Ogg Vorbis file in memory with STB Vorbis and uploads the PCM through the
 * AudioSource base. The file bytes are copied into a direct buffer and decoded, with channel count
 * and sample rate returned through two stack-allocated ints. The result is checked, then passed to
 * uploadBuffer. Nothing is decoded when the listener is disabled.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.stb.STBVorbis;
import org.lwjgl.system.MemoryStack;

public final class OggSoundDecoder extends AudioSource {

    public OggSoundDecoder(AudioHost listener, FileResolver file) {
        super(listener);
        if (!listener.disabled) {
            byte[] bytes;
            ByteBuffer soundBuffer;
            (soundBuffer = BufferUtils.newByteBuffer((bytes = file.readBytes()).length)).put(bytes);
            // flip resets the position to 0 and the limit to the copied length, so the decoder
            // sees exactly the file bytes.
            soundBuffer.flip();
            MemoryStack stack = MemoryStack.stackPush();
            try {
                IntBuffer numberOfChannelsBuffer = stack.mallocInt(1);
                IntBuffer rawSampleRateBuffer = stack.mallocInt(1);
                ShortBuffer pcm = STBVorbis.stb_vorbis_decode_memory(soundBuffer, numberOfChannelsBuffer, rawSampleRateBuffer);
                int numberOfChannels = numberOfChannelsBuffer.get(0);
                int rawSampleRate = rawSampleRateBuffer.get(0);
                if (pcm == null) {
                    throw new GdxRuntimeException("Error decoding OGG file: " + file);
                }

                // Only mono and stereo are accepted.
                if (numberOfChannels < 1 || numberOfChannels > 2) {
                    throw new GdxRuntimeException("Error decoding OGG file, unsupported number of channels: " + file);
                }

                this.uploadBuffer(pcm, numberOfChannels, rawSampleRate);
            } catch (Throwable e) {
                if (stack != null) {
                    try {
                        stack.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }
                throw e;
            }

            stack.close();
        }
    }
}
