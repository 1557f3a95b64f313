// Stand-in for Minecraft's ProjectileUtil (the real one ships with the game): the nearest entity on a segment.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game, an entity sharing the shooter's root vehicle gets no special treatment when
 * choosing the nearest hit.
 */
public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB area,
            Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity found = null;
        Vec3 at = null;
        for (Entity entity : shooter.level().getEntities(shooter, area, filter)) {
            AABB box = entity.getBoundingBox().inflate(entity.getPickRadius());
            if (box.contains(from)) {
                if (best >= 0.0) {
                    found = entity;
                    at = from;
                    best = 0.0;
                }
                continue;
            }
            Optional<Vec3> hit = box.clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < best) {
                found = entity;
                at = hit.get();
                best = from.distanceToSqr(at);
            }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }
}
