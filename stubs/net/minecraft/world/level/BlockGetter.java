// Stand-in for Minecraft's BlockGetter (the real one ships with the game): block lookup and a ray clip.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    /** The first block shape the ray enters, walking it in short steps; a miss ends at its far point. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double length = from.distanceTo(to);
        BlockPos last = null;
        // 0.05 steps can skip a corner the ray grazes; the game visits every block crossed.
        for (double walked = 0.0; walked <= length + 0.05; walked += 0.05) {
            Vec3 at = from.add(to.subtract(from).scale(Math.min(1.0, walked / Math.max(length, 1.0E-9))));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            for (AABB shape : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                Optional<Vec3> hit = shape.move(pos.getX(), pos.getY(), pos.getZ()).clip(from, to);
                if (hit.isPresent()) {
                    return new BlockHitResult(hit.get(), pos, false);
                }
            }
        }
        return BlockHitResult.miss(to, BlockPos.containing(to.x, to.y, to.z));
    }
}
