package app.ui;

public final class CaveStageBuilder extends Stage2 {

	public CaveStageBuilder(Player player) {
		super(player);
	}
	
	/**
	 * There is a single wrapper: GraphFactory.build takes the chain plus its last spawnEntry. The
	 * closing fade swaps the opening fade's 0f and 0.5f arguments, so change the two together.
	 */
	@Override
	public Stage2 buildStage() {
		//@formatter:off 
		(stage = GraphFactory.build(
				ActionBuilder.start()
					.join()
					.add(fade(2, 0,0f,0.5f,0.075f))
					.add(wait(1, 0.4f))
					.addParallel(pick(692))
					.add(spawnEntry(-1, 692,3,11,8,0.5f))
					.add(spawnEntry(-1, 692,4,11,8,0.5f))
					.add(spawnUnit((byte)2, (short)1759,3,16,166.66667f,0.3125f,defaultAi))
					.add(spawnUnit((byte)2, (short)1522,1,16,1000f,0.390625f,defaultAi))
					.add(spawnUnit((byte)2, (short)1491,2,16,666.6667f,0.9921875f,defaultAi))
					.add(loop(16, 1))
					.add(backdrop(16, 2, 1, 0f,0.032f,0.100097656f,-0.100097656f))
					.add(spawnEntry(-1, 692,0,11,8,0.5f))
					.add(spawnEntry(-1, 692,1,11,8,0.5f)),
				spawnEntry(-1, 692,2,11,8,0.5f))
			.add(loop(16, 0))
			.add(fade(2, 0,0.5f,0f,0.075f))
			.add(idle(0.4f))
			.fork().join()
			.fork()
		).setNext(Scene.NEXT);
		//@formatter:on
		Scene.push(stage);
		finishBuild();
		return this;
	}
}
