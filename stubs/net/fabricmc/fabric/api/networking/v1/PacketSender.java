package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for the Fabric loader/API: plain, written for the host example; not Fabric's code. */
public interface PacketSender {
}
