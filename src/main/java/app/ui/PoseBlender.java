/*
 * Samples bone animation tracks at a given time and blends the results into per-bone poses.
 * findKeyIndex finds the keyframe pair around the time, and sampleTrack interpolates position,
 * rotation and scale into one shared static Pose. blendTimeline applies those samples directly to
 * bone transforms, or blends them by weight into a bone-keyed pose map, taking new poses from a
 * PosePool. Each bone's updated flag records whether the current timeline reached it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class PoseBlender {
    public static final KeyedSlots ZERO_POSE_CACHE = new KeyedSlots();
    public static final Pose blendResult = new Pose();

    public final PosePool posePool = new PosePool();

    public boolean blended = false;
    public final SceneInstance source;

    public PoseBlender(SceneInstance source) {
        this.source = source;
    }

    // Binary search for the key at or before the given time; times outside the key range give 0
    public static final int findKeyIndex(float time, Array keys) {
        // With key times 0,1,2,3, time 1.5 returns 1 on the first probe. Time 3 moves low to 2 and
        // returns 2, so keys 2 and 3 are interpolated with alpha 1. A single key gives high 0 and
        // returns 0.
        int high = keys.size - 1;
        if (high > 0 && !(time < ((Keyframe) keys.get(0)).time) && !(time > ((Keyframe) keys.get(high)).time)) {
            int low = 0;
            while (low < high) {
                int mid = (low + high) / 2;
                if (time > ((Keyframe) keys.get(mid + 1)).time) {
                    low = mid + 1;
                } else {
                    if (!(time < ((Keyframe) keys.get(mid)).time)) {
                        return mid;
                    }

                    high = mid - 1;
                }
            }
            return low;
        } else {
            return 0;
        }
    }

    /**
     * For each channel: with no keys, the bone's local value is used; with one key, that key is
     * used; otherwise the value is interpolated from the found key toward the next one, with slerp
     * for rotation. Keys at 1 and 3 with time 1.5 give alpha 0.25. The returned Pose is the shared
     * blendResult and the next call overwrites it.
     */
    public static final Pose sampleTrack(BoneTrack track, float time) {
        Pose result = blendResult;
        Vector3 position = result.position;
        if (track.positionKeys == null) {
            position.set(track.bone.localPosition);
        } else if (track.positionKeys.size == 1) {
            position.set((Vector3) ((Keyframe) track.positionKeys.get(0)).value);
        } else {
            int i0 = findKeyIndex(time, track.positionKeys);
            Keyframe k0a = (Keyframe) track.positionKeys.get(i0);
            position.set((Vector3) k0a.value);
            int j0 = i0 + 1;
            if (j0 < track.positionKeys.size) {
                Keyframe k0b = (Keyframe) track.positionKeys.get(j0);
                float alpha0 = (time - k0a.time) / (k0b.time - k0a.time);
                position.lerp((Vector3) k0b.value, alpha0);
            }
        }
        Quaternion rotation = result.rotation;
        if (track.rotationKeys == null) {
            rotation.set(track.bone.localRotation);
        } else if (track.rotationKeys.size == 1) {
            rotation.set((Quaternion) ((Keyframe) track.rotationKeys.get(0)).value);
        } else {
            int i0 = findKeyIndex(time, track.rotationKeys);
            Keyframe k0a = (Keyframe) track.rotationKeys.get(i0);
            rotation.set((Quaternion) k0a.value);
            int j0 = i0 + 1;
            if (j0 < track.rotationKeys.size) {
                Keyframe k0b = (Keyframe) track.rotationKeys.get(j0);
                float alpha0 = (time - k0a.time) / (k0b.time - k0a.time);
                rotation.slerp((Quaternion) k0b.value, alpha0);
            }
        }
        Vector3 scale = result.scale;
        if (track.scaleKeys == null) {
            scale.set(track.bone.localScale);
        } else if (track.scaleKeys.size == 1) {
            scale.set((Vector3) ((Keyframe) track.scaleKeys.get(0)).value);
        } else {
            int i0 = findKeyIndex(time, track.scaleKeys);
            Keyframe k0a = (Keyframe) track.scaleKeys.get(i0);
            scale.set((Vector3) k0a.value);
            int j0 = i0 + 1;
            if (j0 < track.scaleKeys.size) {
                Keyframe k0b = (Keyframe) track.scaleKeys.get(j0);
                float alpha0 = (time - k0a.time) / (k0b.time - k0a.time);
                scale.lerp((Vector3) k0b.value, alpha0);
            }
        }
        return result;
    }

    /**
     * With no map, each tracked bone's transform is set directly from the sample. With a map, the
     * weight blends a bone's stored pose toward the sample: weight 0.25 from x 0 toward x 8 gives
     * 2.
     */
    public static void blendTimeline(
        KeyedSlots fromPoses,
        PosePool posePool,
        float weight,
        Timeline timeline,
        float time
    ) {
        if (fromPoses == null) {
            // Just take timeline values
            for (ItemIterator trackIt = timeline.tracks.iterator(); trackIt.hasNext();) {
                BoneTrack track = (BoneTrack) trackIt.next();
                Bone bone = track.bone;
                bone.updated = true;
                Pose transform = sampleTrack(track, time);
                bone.transform.apply(transform.position, transform.rotation, transform.scale);
            }
        } else {
            // The flags are cleared first, so after the track pass any bone still marked false was
            // not reached by this timeline.
            for (SlotIterator it = fromPoses.boneIterator(); it.hasNext();) {
                Bone bone = (Bone) it.next();
                bone.updated = false;
            }
            for (ItemIterator trackIt = timeline.tracks.iterator(); trackIt.hasNext();) {
                BoneTrack track = (BoneTrack) trackIt.next();
                Bone bone = track.bone;
                bone.updated = true;

                Pose transform = sampleTrack(track, time);

                Pose basePose = null;
                final int i0 = fromPoses.indexOf(bone);
                if (i0 >= 0) {
                    basePose = (Pose) fromPoses.values[i0];
                }

                if (basePose != null) {
                    // Slot already exists: reuse
                    if (weight > 0.999999F) {
                        basePose.set(transform.position, transform.rotation, transform.scale);
                    } else {
                        basePose.position.lerp(transform.position, weight);
                        basePose.rotation.slerp(transform.rotation, weight);
                        basePose.scale.lerp(transform.scale, weight);
                    }
                } else {
                    // No values yet: obtain from pool
                    if (weight > 0.999999F) {
                        basePose = ((Pose) posePool.obtain()).set(
                            transform.position,
                            transform.rotation,
                            transform.scale
                        );
                    } else {
                        // A bone new to the map starts from its local pose and blends toward the
                        // sample from there.
                        basePose = ((Pose) posePool.obtain()).set(
                            bone.localPosition,
                            bone.localRotation,
                            bone.localScale
                        );
                        basePose.position.lerp(transform.position, weight);
                        basePose.rotation.slerp(transform.rotation, weight);
                        basePose.scale.lerp(transform.scale, weight);
                    }

                    // New entries are stored already marked updated, so the final pass skips them.
                    fromPoses.put(bone, basePose);
                }
            }
            // Bones the timeline did not touch blend toward their local pose
            for (EntryIterator it = fromPoses.entryIterator(); it.hasNext();) {
                final SlotEntry entry = (SlotEntry) it.next();
                final Bone bone = (Bone) entry.bone;
                if (!bone.updated) {
                    // Setting the flag here leaves every bone in the map marked updated when the
                    // call returns.
                    bone.updated = true;
                    Pose trickled = (Pose) entry.pose;

                    trickled.position.lerp(bone.localPosition, weight);
                    trickled.rotation.slerp(bone.localRotation, weight);
                    trickled.scale.lerp(bone.localScale, weight);
                }
            }
        }
    }
}
