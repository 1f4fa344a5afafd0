/*
 * Builds a three-slot selection scene and animates its labels and slot parts with tweens when a
 * slot is chosen. Each frame the camera follows a keyframed curve whose frame range depends on the
 * phase and the selected slot; the selection is sent when the final clip ends. Sprite labels are
 * drawn into a viewport that covers the left half of the screen unless fill mode is on.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public class GameScreen extends BaseScreen {
	public AnimationCurve animCurve;
	public RenderStage stage;
	public WorldCamera worldCamera;
	public SpriteRenderer spriteBatch;
	public Vec2[] slotAnchors;
	/**
	 * The phase offsets are the starting curve frames for each slot, used in phase 2 and in phases
	 * 3 and 4; for example, slot 1 in phase 3 reads frames 130 to 189.
	 */
	public static final int[] phaseOneOffsets = {40, 50, 60};
	public static final int[] phaseTwoOffsets = {70, 130, 190};
	/**
	 * Slot 1 is drawn first, so slots 0 and 2 are drawn over it.
	 */
	public static final int[] drawOrder = {1, 0, 2};
	/**
	 * Maps a slot to its label index: slot 0 uses label 2, slot 1 label 1 and slot 2 label 3.
	 */
	public static final int[] mirroredIndex = {2, 1, 3};

	public GameScreen(byte b0) {
		super(b0);
	}

	@Override
	public void create() {
		super.create();
		spriteBatch = new SpriteRenderer(256, new Config2().shader);
		worldCamera = new WorldCamera(Engine.graphics.getWidth(), Engine.graphics.getHeight());
		worldCamera.zoom = 1.0f;
		stage = new RenderStage(ShapeFactory.shared, 512.0f, 256.0f, worldCamera);
		// The rig is built only when none exists yet and is reused otherwise.
		if(rig == null) {
			rig = new SkeletonRig(Game.assets.selectScene);
		}
		Region.register(rig.rootNode);
		rig.rootNode.setAnimation("psel_s02", false, null);
		animCurve = rig.cameraCurve;
		// Node 0 is the rig's own base node and nodes 1 and 2 are copies of it. The middle node
		// sits at x 0 and is set back to z -0.125, while the side nodes sit at x -0.2 and 0.2.
		boneNodes = new BoneNode[]{rig.baseNode, rig.baseNode.copy(), rig.baseNode.copy()};
		boneNodes[0].transform.wC0(-0.2f, 0.425f, 0.0225f);
		boneNodes[1].transform.wC0(0.0f, 0.425f, -0.125f);
		boneNodes[2].transform.wC0(0.200f, 0.425f, 0.0225f);
		slotAnchors = new Vec2[3];
		// Every slot's parts start hidden at half scale at x = 80 * i, at height 24 for the middle
		// slot and 32 for the others; slot 2 starts at (160, 32). The same point is kept in
		// slotAnchors so that a deselected slot can be tweened back to it.
		for(int i = 0; i < 3; ++i) {
			int xAnchor = 80 * i;
			int size = i == 1 ? 24 : 32;
			for(ModelPart part : rig.slotParts[i]) {
				part.setPosition(xAnchor, size);
				part.setAlpha(0.0f);
				part.setScale(0.5f);
			}
			slotAnchors[i] = new Vec2(xAnchor, size);
		}
		SkeletonRig skeleton = rig;
		for(ModelPart part : skeleton.labels) {
			part.setAlpha(0.0f);
		}
		for(ModelPart part : skeleton.labelShadows) {
			part.setAlpha(0.0f);
		}
		TrackSource source = new TrackSource(rig.tracks);
		playerController = new PlayerController(source.primary, 
				source.secondary, source, false);
		playerController.setScale(0.00325f);
		playerController.position.y = 0.605f;
		// Two 0.4 s tweens raise the player controller's value by 0.05 and bring it back, and the
		// pair repeats 9999999 times.
		idleAction = ActionBuilder.begin().sequence()
				.add(ActionFactory.tween(playerController, 2, 0.4f).toValue(playerController.position.y + 0.05f))
				.add(ActionFactory.tween(playerController, 2, 0.4f).toValue(playerController.position.y))
				.end()
				.repeat(9999999, 0.0f)
				.start(Game.animations.manager);
		(builder = ActionBuilder.begin())
				.sequence()
				.add(ActionFactory.tween(rig.labels[0], 8, 1.0f).toValue(1.0f))
				.parallel()
				.add(ActionFactory.tween(rig.slotParts[0][1], 8, 0.6f).toValue(1.0f))
				.add(ActionFactory.tween(rig.slotParts[1][1], 8, 0.6f).toValue(1.0f))
				.add(ActionFactory.tween(rig.slotParts[2][1], 8, 0.6f).toValue(1.0f))
				.end()
				.delay(1.0f)
				.end().listener = new SelectionListener(this);
		// The intro fades in label 0, then fades in the second part of all three slots together,
		// waits 1 s and then reaches SelectionListener, which is attached to the outer sequence.
		builder.start(Game.animations.manager);
		for(BoneNode node : boneNodes) {
			Region.register(node);
		}
	}

	@Override
	public final void updateHighlight() {
		// Only the x and z of the selected bone node's shifted translation are copied to the
		// player controller. The vector is then reused as (0, 0.5, 1) for orient, together with
		// the camera position.
		if(selected > -1) {
			Matrix4 mat = boneNodes[selected].transform;
			Vec3 translation = BaseScreen.tmpVector;
			mat.jj0(translation);
			translation.y += 0.18f;
			translation.z -= 0.05f;
			playerController.position.x = translation.x;
			playerController.position.z = translation.z;
			translation.set(0.0f, 0.5f, 1.0f);
			playerController.orient(translation, camera.position);
		}
		super.updateHighlight();
	}

	@Override
	public final int selectSlot(int index) {
		int prevSelected = super.selectSlot(index);
		// A result of -2 from the base class stops here without building any animation.
		if(prevSelected == -2) {
			return -2;
		}
		ActionBuilder root = (builder = ActionBuilder.begin())
				.sequence();
		int current = selected;
		ModelPart[][] slotParts = rig.slotParts;
		// With no previous selection, slot 0's parts and label stand in. Only the label fade-out
		// uses them, because the part tweens below run only when prevSelected > -1.
		ModelPart[] prevParts = slotParts[prevSelected < 0 ? 0 : prevSelected];
		ModelPart[] currentParts = slotParts[current];
		int prevLabel = mirroredIndex[prevSelected < 0 ? 0 : prevSelected];
		int currentLabel = mirroredIndex[current];
		ActionBuilder next = ActionBuilder.begin()
				.parallel()
				.sequence()
				.add(ActionFactory.tween(rig.labels[currentLabel], 8, 0.75f).toValue(1.0f))
				.add(ActionFactory.tween(rig.labelShadows[currentLabel], 8, 0.1f).toValue(1.0f))
				.end()
				.parallel()
				.add(ActionFactory.tween(rig.labels[prevLabel], 8, 0.75f).toValue(0.0f))
				.add(ActionFactory.instant(8, rig.labelShadows[prevLabel]).toValue(0.0f))
				;
		// The previous slot fades out, shrinks to 0.5 and moves back to its anchor, all in
		// parallel.
		if(prevSelected > -1) {
			next.add(ActionFactory.tween(prevParts[0], 8, 0.75f).toValue(0.0f))
			.add(ActionFactory.tween(prevParts[0], 6, 0.75f).toValues(0.5f, 0.5f))
			.add(ActionFactory.tween(prevParts[1], 6, 0.75f).toValues(0.5f, 0.5f))
			.add(ActionFactory.tween(prevParts[0], 3, 0.75f).toValues(slotAnchors[prevSelected].x, slotAnchors[prevSelected].y))
			.add(ActionFactory.tween(prevParts[1], 3, 0.75f).toValues(slotAnchors[prevSelected].x, slotAnchors[prevSelected].y))
			;
		}
		// The new slot fades in, grows to full size and moves 24 above the middle anchor, which is
		// (80, 48).
		next.add(ActionFactory.tween(currentParts[0], 8, 0.75f).toValue(1.0f))
		.add(ActionFactory.tween(currentParts[0], 6, 0.75f).toValues(1.0f, 1.0f))
		.add(ActionFactory.tween(currentParts[1], 6, 0.75f).toValues(1.0f, 1.0f))
		.add(ActionFactory.tween(currentParts[0], 3, 0.75f).toValues(slotAnchors[1].x, slotAnchors[1].y + 24.0f))
		.add(ActionFactory.tween(currentParts[1], 3, 0.75f).toValues(slotAnchors[1].x, slotAnchors[1].y + 24.0f))
		.end()
		.end();
		// Once the tweens finish, a call plays sound 494 + selected * 3 + 1, so slot 1 plays 498.
		// selected is read when the call runs.
		root.append(next).add(ActionFactory.call((w, nextSelected) ->
			SoundPlayer.play((short)(494 +  selected * 3 + 1))
				)).end();
		builder.start(Game.animations.manager);
		return prevSelected;
	}

	@Override
	public final void applyViewport(boolean fillScreen) {
		// Outside fill mode only the left half of the screen is used, which matches resize passing
		// width / 2 to the base class.
		if(fillScreen) {
			viewport.setBounds(0, 0, Engine.graphics.getWidth(), Engine.graphics.getHeight());
		}
		else {
			viewport.setBounds(0, 0, Engine.graphics.getWidth() / 2, Engine.graphics.getHeight());
		}
	}

	@Override
	public final void resize(int width, int height) {
		// The base screen gets half the width, while the stage and the world camera use the full
		// size, and the stage's originX is set to half the width.
		super.resize(width / 2, height);
		stage.setSize(width, height);
		stage.originX = width / 2;
		worldCamera.setViewport(Engine.graphics.getWidth(), Engine.graphics.getHeight(), true);
		worldCamera.refresh(true);
		spriteBatch.setProjection(worldCamera.combined);
	}

	@Override
	public final void update() {
		// Elapsed seconds become curve frames at 40 per second, so 1.5 s gives frame 60; each
		// phase then clamps the frame and may add a slot offset.
		int rotationTime = (int)(this.elapsed * 40.0f);
		switch(phase) {
		case 0:
		case 1:
			rotationTime = Math.min(rotationTime, 40);
			break;
		case 2:
			rotationTime = phaseOneOffsets[selected] + Math.min(rotationTime, 9);
			break;
		case 3:
		case 4:
			rotationTime = Math.min(rotationTime, 59);
			// Frame 0 plays the slot's sound on every update while elapsed stays under 1/40 s.
			if(rotationTime == 0) {
				SoundPlayer.play((short)(494 +  selected * 3 + 1));
			}
			// The phase check makes sendSelection run once, when the clip reaches frame 59. It
			// sends the slot as a 1-based number.
			if(rotationTime == 59 && phase != 4) {
				phase = 4;
				Game.session.sendSelection(entityId, (byte)(1 + selected));
			}
			rotationTime = phaseTwoOffsets[selected] + rotationTime;
			break;
		default:
				break;
		}
		
		// Curve channels 3 to 5 give the camera position divided by 64, so a value of 64 becomes
		// 1.0; channels 0 to 2 give the three rotation angles.
		float x = animCurve.valueAt(3, rotationTime) / 64.0f;
		float y = animCurve.valueAt(4, rotationTime) / 64.0f;
		float z = animCurve.valueAt(5, rotationTime) / 64.0f;
		float yaw = animCurve.valueAt(0, rotationTime);
		float pitch = animCurve.valueAt(1, rotationTime);
		float roll = animCurve.valueAt(2, rotationTime);
		camera.near = 0.1f;
		camera.far = 200;
		camera.fieldOfView = 80.0f;
		camera.offsetX = 0.0f;
		camera.offsetY = 0.0f;
		// Direction and position are reset on every update before the three rotations, so the
		// rotations always start from the same base.
		camera.direction.set(0.0f, 0.0f, -1.0f);
		camera.eye.set(x, y, z);
		camera.position.setFrom(Vec3.Y);
		camera.rotate(Vec3.X, yaw);
		camera.rotate(Vec3.Y, pitch);
		camera.rotate(Vec3.Z, roll);
		camera.update(true);
		super.update();
	}

	@Override
	public final void draw() {
		stage.apply(true);
		spriteBatch.setProjection(worldCamera.combined);
		spriteBatch.begin();
		// Labels are drawn first, then their shadows, then each slot's part 1 followed by its part
		// 0, in drawOrder.
		for(ModelPart part : rig.labels) {
			part.draw(spriteBatch);
		}
		for(ModelPart part : rig.labelShadows) {
			part.draw(spriteBatch);
		}
		for(int i : drawOrder) {
		rig.slotParts[i][1].draw(spriteBatch);
		rig.slotParts[i][0].draw(spriteBatch);
		}

		spriteBatch.flush();
		spriteBatch.end();
	}

	@Override
	public final void openMenu() {
		String message = Strings.wrap(ActionPhase.prompt, 430, 20);
		// Confirming calls onConfirm, cancelling calls onCancel, and cancelable lets the dialog be
		// cancelled.
		ConfirmDialog dialog = new ConfirmDialog(message,
						this::onConfirm, null)
				.withCancelAction(this::onCancel);
		dialog.cancelable = true;
		Canvas.current.showDialog(dialog);
	}

	@Override
	public final void dispose() {
		super.dispose();
		// The sprite batch is created in create, so it is disposed here after the base class has
		// cleaned up.
		spriteBatch.dispose();
	}
}
