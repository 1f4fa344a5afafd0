/*
 * Wraps one OpenAL buffer of 16-bit samples and plays, stops, pauses and releases it through
 * sources owned by an AudioHost. queueBytes trims raw bytes to whole frames and hands them to
 * uploadBuffer, which creates the buffer once. getTime then claims a host source, binds the
 * buffer, starts playback and returns the id the host keeps for that source. stop, pause and
 * dispose find this sound's sources by scanning every host source and comparing its bound buffer
 * with bufferId. Apart from the upload path, each method skips OpenAL when the host's noDevice
 * flag is set.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import org.lwjgl.openal.AL10;

public class AudioSource implements MediaPlayerControl {
    /**
     * -1 means no buffer yet. uploadBuffer creates one only in that state, and dispose puts -1
     * back after deleting it.
     */
    public int bufferId = -1;
    public final AudioHost owner;

    public AudioSource(AudioHost audioHost) {
        this.owner = audioHost;
    }

    public final void queueBytes(byte[] bArr, int i, int i2) {
        // Frames are 4 bytes when i > 1 and 2 bytes otherwise, and a trailing partial frame is
        // dropped: 10 bytes with i = 2 become 8. BufferUtils gives a direct buffer, which OpenAL
        // can read from.
        ByteBuffer buffer = BufferUtils.newByteBuffer(bArr.length - (bArr.length % ((short) (i > 1 ? 4 : 2))));
        buffer.put(bArr, 0, bArr.length - (bArr.length % ((short) (i <= 1 ? 2 : 4))));
        // flip sets the limit to the bytes written, so the short view covers exactly the trimmed
        // samples.
        buffer.flip();
        uploadBuffer(buffer.asShortBuffer(), i, i2);
    }

    /**
     * Uploads only when no buffer exists; once bufferId is set, later calls leave the buffer's
     * data as it was. i > 1 picks one of two formats and i2 is passed as the frequency.
     */
    public final void uploadBuffer(ShortBuffer shortBuffer, int i, int i2) {
        int limit = shortBuffer.limit() / i;
        if (this.bufferId == -1) {
            this.bufferId = AL10.alGenBuffers();
            AL10.alBufferData(this.bufferId, i > 1 ? 4355 : 4353, shortBuffer, i2);
        }
    }

    @Override
    public final long getTime() {
        // Claims a source, binds this buffer and starts it. Returns the host's sound id for that
        // source, or -1L if no id is stored or no source could be had, and 0L with no device.
        AudioHost audioHost = this.owner;
        Long l = -1L;
        if (audioHost.noDevice) {
            return 0L;
        }
        int sourceId = audioHost.obtainSource(false);
        // No free source: the next slot of the recentSounds ring is reclaimed by stopping the
        // sound held there, and obtainSource is asked once more. With length 8 and mostRecent 7,
        // the index wraps to 0.
        if (sourceId == -1) {
            AudioHost audioHost2 = this.owner;
            audioHost2.mostRecent++;
            AudioHost audioHost3 = this.owner;
            audioHost3.mostRecent %= audioHost3.recentSounds.length;
            AudioSource audioSource = this.owner.recentSounds[this.owner.mostRecent];
            if (audioSource != null) {
                audioSource.stop();
            }
            this.owner.recentSounds[this.owner.mostRecent] = this;
            sourceId = this.owner.obtainSource(false);
        } else {
            // A source was free, but this sound still takes the next ring slot and overwrites that
            // entry without stopping its sound.
            AudioHost audioHost4 = this.owner;
            audioHost4.mostRecent++;
            AudioHost audioHost5 = this.owner;
            audioHost5.mostRecent %= audioHost5.recentSounds.length;
            this.owner.recentSounds[this.owner.mostRecent] = this;
        }
        if (sourceId == -1) {
            return -1L;
        }
        // The host maps source ids to sound ids. With no entry, playback still starts but the
        // result is -1L.
        Long l2 = (Long) this.owner.soundIds.get(sourceId);
        if (l2 != null) {
            l = l2;
        }
        // Attribute 4105 is set to this buffer; stop, pause and dispose read the same attribute to
        // find the sources playing it.
        AL10.alSourcei(sourceId, 4105, this.bufferId);
        // 4103 and 4106 are reset on every play, so values that seekTo or computeOffset left on a
        // reused source do not carry over.
        AL10.alSourcei(sourceId, 4103, 0);
        AL10.alSourcef(sourceId, 4106, 1.0f);
        AL10.alSourcePlay(sourceId);
        return l.longValue();
    }

    @Override
    public final void stop() {
        if (this.owner.noDevice) {
            return;
        }
        int i = this.bufferId;
        AudioHost audioHost = this.owner;
        if (!audioHost.noDevice) {
            // Stops every host source bound to bufferId and drops both the source-to-id and
            // id-to-source entries, so seekTo and computeOffset no longer reach it. The buffer
            // stays bound.
            int i2 = audioHost.sources.size;
            for (int i3 = 0; i3 < i2; i3++) {
                int sourceId = audioHost.sources.get(i3);
                if (AL10.alGetSourcei(sourceId, 4105) == i) {
                    Long remove = (Long) audioHost.soundIds.remove(sourceId);
                    if (remove != null) {
                        audioHost.soundSources.remove(remove);
                    }
                    AL10.alSourceStop(sourceId);
                }
            }
        }
    }

    @Override
    public final void dispose() {
        // Nothing to release when no buffer was ever created.
        if (this.owner.noDevice || this.bufferId == -1) {
            return;
        }
        int i = this.bufferId;
        AudioHost audioHost = this.owner;
        if (!audioHost.noDevice) {
            int i2 = audioHost.sources.size;
            for (int i3 = 0; i3 < i2; i3++) {
                int sourceId = audioHost.sources.get(i3);
                if (AL10.alGetSourcei(sourceId, 4105) == i) {
                    Long remove = (Long) audioHost.soundIds.remove(sourceId);
                    if (remove != null) {
                        audioHost.soundSources.remove(remove);
                    }
                    AL10.alSourceStop(sourceId);
                    // Writing 0 replaces the binding set by getTime, so no source still refers to
                    // the buffer when alDeleteBuffers runs.
                    AL10.alSourcei(sourceId, 4105, 0);
                }
            }
        }
        AL10.alDeleteBuffers(this.bufferId);
        // Back at -1, a later uploadBuffer creates a fresh buffer.
        this.bufferId = -1;
        AudioHost audioHost2 = this.owner;
        // Clearing the ring slots keeps a later getTime from calling stop on this disposed sound.
        for (int i4 = 0; i4 < audioHost2.recentSounds.length; i4++) {
            AudioSource[] audioSourceArr = audioHost2.recentSounds;
            if (audioSourceArr[i4] == this) {
                audioSourceArr[i4] = null;
            }
        }
    }

    @Override
    public final void pause() {
        if (this.owner.noDevice) {
            return;
        }
        int i = this.bufferId;
        AudioHost audioHost = this.owner;
        if (!audioHost.noDevice) {
            int i2 = audioHost.sources.size;
            for (int i3 = 0; i3 < i2; i3++) {
                int sourceId = audioHost.sources.get(i3);
                if (AL10.alGetSourcei(sourceId, 4105) == i) {
                    // Only pauses: the id maps are kept, so seekTo and computeOffset still find
                    // these sources.
                    AL10.alSourcePause(sourceId);
                }
            }
        }
    }

    @Override
    public final void seekTo(long j, boolean z) {
        AudioHost audioHost = this.owner;
        if (audioHost.noDevice) {
            return;
        }
        // j is a sound id as returned by getTime; an unknown id is ignored. z writes 1 or 0 to
        // attribute 4103.
        Integer num = (Integer) audioHost.soundSources.get(j);
        if (num != null) {
            AL10.alSourcei(num.intValue(), 4103, z ? 1 : 0);
        }
    }

    @Override
    public final long computeOffset(float f, float f2, float f3) {
        // Starts a new playback first, then adjusts that source through the returned id, which is
        // also the result.
        long time = getTime();
        AudioHost audioHost = this.owner;
        if (!audioHost.noDevice) {
            Integer num = (Integer) audioHost.soundSources.get(time);
            if (num != null) {
                AL10.alSourcef(num.intValue(), 4099, f2);
            }
        }
        AudioHost audioHost2 = this.owner;
        if (!audioHost2.noDevice) {
            // Source for this sound id, -1 when none
            Object found = -1;
            // Id 0 is looked up through the map's separate zero-key slot and other ids through
            // locate, where a negative index means absent.
            if (time == 0L) {
                if (audioHost2.soundSources.hasZeroKey) {
                    found = audioHost2.soundSources.zeroValue;
                }
            } else {
                int index = audioHost2.soundSources.locate(time);
                if (index >= 0) {
                    found = audioHost2.soundSources.values[index];
                }
            }
            int sourceId = ((Integer) found).intValue();
            if (sourceId != -1) {
                // 1.5707964 is π/2. f3 = 0 gives about (0, 0, 1), f3 = 1 gives (1, 0, 0) and f3 =
                // -1 gives (-1, 0, 0); y is always 0.
                AL10.alSource3f(sourceId, 4100, MathUtils.cos((f3 - 1.0f) * 1.5707964f), 0.0f, MathUtils.sin((f3 + 1.0f) * 1.5707964f));
                // f replaces the 1.0f that getTime wrote to attribute 4106.
                AL10.alSourcef(sourceId, 4106, f);
            }
        }
        return time;
    }
}
