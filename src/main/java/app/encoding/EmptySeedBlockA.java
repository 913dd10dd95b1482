/*
 * Passes its blocks straight to SeedBlock and overrides defaultSeed with bytes that ByteStrings
 * builds from a fixed literal.
 */
package app.encoding;

final class EmptySeedBlockA extends SeedBlock {
    EmptySeedBlockA(final byte[] blocks) {
        super(blocks);
    }

    @Override
    protected final byte[] defaultSeed() {
        return ByteStrings.toBytes("");
    }
}
