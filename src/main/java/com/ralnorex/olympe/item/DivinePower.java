/*
 * Twelve constants, one per Olympian deity, in fixed declared order.
 */
package com.ralnorex.olympe.item;

/**
 * The Olympian deities.
 */
public enum DivinePower {
	ZEUS,
	HERA,
	POSEIDON,
	DEMETER,
	HESTIA,
	APOLLO,
	ARES,
	APHRODITE,
	ATHENA,
	HEPHAESTUS,
	HERMES,
	HADES;
}
