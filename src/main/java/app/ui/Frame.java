/*
 * Abstract base for a frame with a fixed id and level and a lazily created list of buffs. Most
 * queries return fixed defaults that subclasses override. Attack, skill and choice creation are
 * delegated to getHandler(). Buffs are added only on the main thread and capped at four. Each add
 * notifies getState() through onTileChanged. removeExpiredBuffs prunes null and finished entries.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public abstract class Frame {

	public final short id;
	public final short level;
	
	/** 附加的加成, 首次添加时创建 */
	public Array buffs = null;

	public Frame(short id, short level) {
		this.id = id;
		this.level = level;
	}

	public abstract MapEntity getState();

	public boolean isSpecial() {
		return this instanceof SpecialFrame;
	}
	
	public boolean isEnemy() {
		return false;
	}
	
	public boolean canStack(byte id) {
		return true;
	}
	
	public boolean isStackable() {
		return false;
	}
	
	public boolean isRemovable() {
		return false;
	}
	
	public boolean canEquip(byte id) {
		return false;
	}
	
	public Frame getSubstitute(byte direction) {
		return null;
	}

	public short getId() {
		return this.id;
	}

	public short getLevel() {
		return this.level;
	}

	public abstract byte getTier();

	public float getRatio() {
		return 0;
	}
	public void setRatio(float ratio) { }

	public float getBonus() {
		return 0;
	}
	public abstract byte getRange();
	public abstract byte getPower();
	public abstract TerrainType getHandler();
	public void setHandler(TerrainType handler) {
		// The base class does not support changing the handler; only a subclass that overrides
		// this can do so.
		throw new RuntimeException();
	}
	
	public abstract boolean isAlive();
	
	/** 移除为空或已结束的加成; @return 清理后是否仍有加成 */
	public final boolean removeExpiredBuffs() {
		// Returns false without touching the list when no buff was ever added or the list is
		// empty.
		if(buffs==null||buffs.size==0)return false;
		for (WidgetIterator i = buffs.iterator(); i.hasNext();) {
			Buff next;
			if( (next=(Buff)i.next())==null||next.isFinished()) {
				i.remove();
			}
		}
		return buffs.size!=0;
	}
	
	/**
	 * Precondition: must run on the main thread, and getState() must return a state to notify.
	 */
	public final void addBuff(Buff buff) {
		ThreadGuard.assertMainThread();
		if(buffs == null)
			buffs = new Array(false, 4);
		// Sizes 0 to 3 accept the buff. At size 4 the buff is dropped silently and no change
		// notification is sent.
		if(buffs.size > 3)
			return;
		buffs.add(buff);
		// The state is notified only when a buff was actually added.
		getState().onTileChanged(this);
	}

	public boolean canAttack(Frame targets, Entity other, byte from, byte attr) {
		return getHandler().allowAttack(targets,other,from);
	}
	public boolean canSkill(Frame targets, Entity other, byte from, byte attr) {
		return getHandler().allowSkill(targets,other,from,attr);
	}
	
	public Choice createAction(Entity targets) {
		return getHandler().createChoice();
	}
	
	public Target getTarget() {
		return null;
	}
	
	public short getCooldown() {
		return 0;
	}

	public abstract boolean isReady();
	
	public Vector3 getSnapshot() {
		throw new UnsupportedOperationException();
	}
	
	public void onEvent(byte event, FrameEvent listener) {
		throw new UnsupportedOperationException();
	}
	
	public void onTick(byte tick, short delay) { }

	@Override
	public final String toString() {
		// Example: id 5, level 2 and the default ratio give "{5, 2 0.0}".
		return "{" + this.getId() + ", " + this.getLevel() + " " + this.getRatio() + "}";
	}
}
