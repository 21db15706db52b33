/*
 * Adapts a RelationLoader to a one-argument function. The kind fixed at construction decides where
 * the HashMap argument goes: kind 0 sends it to loadFirst, and any other kind sends it to
 * loadSecond.
 */
package app.core;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapConsumer implements Function1 {
	public final int kind;
	public final RelationLoader loader;

	public MapConsumer(RelationLoader loader, int kind) {
		this.kind = kind;
		this.loader = loader;
	}

	@Override
	public final Object invoke(Object par1) {
		int kind = this.kind;
		HashMap map = (HashMap) par1;
		switch (kind) {
			case 0:
				this.loader.loadFirst(map);
				return Unit.INSTANCE;
			default:
				this.loader.loadSecond(map);
				return Unit.INSTANCE;
		}
	}
}
