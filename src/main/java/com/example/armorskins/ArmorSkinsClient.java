package com.example.armorskins;

import com.example.armorskins.command.ArmorSkinCommand;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entry point for the Armor Skins mod.
 *
 * This registers the {@code /armorskin} client command (through
 * {@link ClientCommandRegistrationCallback}), and loads the simple JSON config that
 * stores each player's chosen trim.
 */
public class ArmorSkinsClient implements ClientModInitializer {

    public static final String MOD_ID = "armorskins";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        // The config must be loaded before the command is registered, so the count logged below
        // and any command run afterwards see the saved overrides.
        SkinConfig.load();
        ClientCommandRegistrationCallback.EVENT.register(ArmorSkinCommand::register);
        // This counts entries read from disk, including entries whose pattern or material id no
        // longer matches an enum constant.
        LOGGER.info("[ArmorSkins] loaded, {} saved trim override(s).", SkinConfig.all().size());
    }
}
