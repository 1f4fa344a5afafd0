package app.ui;

public final class TowerStageBuilder extends Stage2 {
	
	public TowerStageBuilder(Player player) {
		super(player);
	}
	
	/**
	 * This stage skips GraphFactory.build: debuff is the outermost wrapper and takes backdrop as
	 * its extra, while shield takes a spawnEntry and 1.7f. tile and backdrop are given identical
	 * arguments.
	 */
	@Override
	public Stage2 buildStage() {	//@formatter:off 
		(stage = StageDebuffs.debuff(
				StageShields.shield(
					ActionBuilder.start()
						.join()
						.add(wait(0, 0.4f))
						.add(spawnUnit((byte)2, (short)1452,1,14,0f,0.8984375f,defaultAi))
						.add(spawnUnit((byte)2, (short)1452,2,14,416.66666f,0.8984375f,defaultAi))
						.add(spawnUnit((byte)2, (short)1452,1,14,666.6667f,0.8984375f,defaultAi))
						.add(spawnUnit((byte)2, (short)1359,2,14,1666.6666f,0.9375f,defaultAi))
						.add(loop(14, 1))
						.addParallel(pick(592))
						.add(spawnEntry(-1, 592,0,9,8,0.5f))
						.add(spawnEntry(-1, 592,7,9,8,0.5f))
						.add(spawnEntry(-1, 592,1,9,8,0.5f))
						.add(spawnEntry(-1, 592,2,9,8,0.5f))
						.add(spawnEntry(-1, 592,3,9,8,0.5f))
						.add(spawnEntry(-1, 592,4,9,8,0.5f))
						.add(spawnEntry(-1, 592,5,9,8,0.5f)),
					spawnEntry(-1, 592,6,9,8,0.5f), 1.7f)
				.add(tile(14, 2, 1, 0.016f,0.048f,0f,0.30004883f)),
			backdrop(14, 2, 1, 0.016f,0.048f,0f,0.30004883f))
			.add(loop(14, 0))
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
