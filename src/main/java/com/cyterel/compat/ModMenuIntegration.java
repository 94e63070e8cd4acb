/*
 * Hooks the settings screen into Mod Menu: the factory builds a new TooltipsConfigScreen with the
 * calling screen as its parent.
 */
package com.cyterel.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.cyterel.config.TooltipsConfigScreen;

public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return TooltipsConfigScreen::new;
	}
}
