package net.fabricmc.api;

/** Stand-in for the Fabric loader/API: plain, written for the host example; not Fabric's code. */
public interface ClientModInitializer {
    void onInitializeClient();
}
