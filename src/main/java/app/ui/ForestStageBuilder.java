package app.ui;

/**
 * Builds the forest stage. Each buildStage call assigns a new graph to stage and pushes it onto
 * Scene.
 */
public final class ForestStageBuilder extends Stage2 {

	public ForestStageBuilder(Player player) {
		super(player);
	}
	
	/**
	 * Wrappers nest inside out: shield takes the chain, one spawnEntry and 0.2f; debuff takes that
	 * plus tile; GraphFactory.build takes the result plus a fade.
	 */
	@Override
	public Stage2 buildStage() {
		//@formatter:off 
		(stage = GraphFactory.build(
			StageDebuffs.debuff(
				StageShields.shield(
					ActionBuilder.start()
						.join()
						.add(wait(1, 0.4f))
						.fork().join()
						.add(spawnUnit((byte)2,(short)1475,1,16,333.33334f,0.9375f,defaultAi))
						.add(spawnUnit((byte)2,(short)1425,2,16,333.33334f,0.9375f,defaultAi))
						.add(spawnUnit((byte)2,(short)1376,2,16,1666.6666f,0f,defaultAi))
						.add(spawnZone(2,1,960f,640f))
						.add(spawnUnit((byte)2,(short)1475,1,16,500f,0.78125f,defaultAi))
						.add(spawnUnit((byte)2,(short)1475,1,16,666.6667f,0.78125f,defaultAi))
						.add(spawnUnit((byte)2,(short)1475,1,16,833.3333f,0.78125f,defaultAi))
						.add(spawnUnit((byte)2,(short)1475,1,16,1000f,0.78125f,defaultAi))
						.addParallel(boss(1))
						.fork().join()
						.addParallel(pick(389))
						.add(spawnEntry(-1, 389,6,11,8,0.5f))
						.add(spawnEntry(-1, 389,5,11,8,0.5f))
						.add(spawnEntry(-1, 389,2,11,8,0.5f))
						.add(spawnEntry(-1, 389,4,11,8,0.5f))
						.add(spawnEntry(-1, 389,3,11,8,0.5f)),
					spawnEntry(-1, 389,1,11,8,0.5f), 0.2f)
				.add(spawnEntry(-1, 389,0,11,8,0.5f))
				.add(backdrop(16, 2, 2, 0f,0.064f,-0.19995117f,0.19995117f))
				.add(fade(2,0,0f,0.8125f,0.05f))
				.add(shake(2,0,4,0.016f))
				.addParallel(setFlag(2, true))
				.addParallel(setFlag(0, false))
				.addParallel(setFlag(1, false))
				.add(pulse(16,0.75f,0f,0.75f,Tints.of(0)))
				.add(loop(16, 1)),
			tile(16, 2, 16, 0.016f, 0.016f, 0.30004883f, 0f)),
		fade(3,0,0f,1f,0.05f))
			.add(fade(2,0,1f,0f,0.05f))
			.addParallel(setFlag(0, true))
			.addParallel(setFlag(1, true))
			.addParallel(setFlag(2, false))
			.add(idle(0.4f))
			.add(pulse(16, 0.25f, 0.75f, 0f, Tints.of(0)))
			.add(loop(16, 0))
			.fork().join()
			.fork()).setNext(Scene.NEXT);
		//@formatter:on
		Scene.push(stage);
		// Runs only after stage is linked to Scene.NEXT and pushed.
		finishBuild();
		return this;
	}
}
