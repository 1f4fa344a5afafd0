/*
 * Uploads a renderable's bone transforms to the shader as one array of 4x4 matrices, using the
 * identity matrix for any bone that is missing.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

public final class BoneMatrixBinder extends BaseShader.LocalSetter {

	public final float[] boneMatrices;
	public static final Matrix4 identityMatrix = new Matrix4();

	public BoneMatrixBinder(int numBones) {
		boneMatrices = new float[numBones * 16];
	}
	
	@Override
	public final void set(BaseShader binder, int location, Renderable data, Attributes info) {
		// The flat array holds 16 floats per bone: index i reads element i % 16 of bone i / 16, so
		// i = 37 reads element 5 of bone 2. A null bone array, one that is too short or a null
		// entry all fall back to the identity matrix.
		for(int i = 0; i < boneMatrices.length; ++i) {
			int mi = i / 16;
			boneMatrices[i] = (data.bones == null || mi >= data.bones.length || data.bones[mi] == null ? identityMatrix : data.bones[mi]).val[i % 16];
		}
		// The matrix count comes from the constructor's bone count, not from data.bones.length, so
		// the uniform always gets the same size.
		Gdx.gl.glUniformMatrix4fv(binder.loc(location), boneMatrices.length / 16, false, boneMatrices, 0);
	}

}
