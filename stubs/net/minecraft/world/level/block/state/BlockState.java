// Stand-in for Minecraft's BlockState (the real one ships with the game): a full cube when solid.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return solid ? Shapes.block() : Shapes.empty();
    }
}
