/*
 * Mirrors EmptySeedBlockA: forwards its blocks to SeedBlock and builds the same default seed from
 * one literal.
 */
package app.encoding;

final class EmptySeedBlockB extends SeedBlock {
    EmptySeedBlockB(final byte[] blocks) {
        super(blocks);
    }

    @Override
    protected final byte[] defaultSeed() {
        return ByteStrings.toBytes("");
    }
}
