/*
 * Static factory that returns a new converter from action-target strings to exposed actions on
 * each call.
 */
package action.converter;

import action.target.ActionTargetToActionConverter;

import com.tormebex.util.model.ExposedAction;

import org.jetbrains.annotations.NotNull;

import util.Converter;

public final class ActionConverters {

	@NotNull
	public static final Converter<String, ExposedAction> actionTargetToActionConverter() {
		return new ActionTargetToActionConverter();
	}
}
