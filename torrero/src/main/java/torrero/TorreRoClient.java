package torrero;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * Runs only on the client, alongside the common initializer.
 */
public final class TorreRoClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// A thrown egg is rendered as its item in flight.
		EntityRendererRegistry.register(TorreRo.CAPTURE_EGG_ENTITY, ThrownItemRenderer<ThrownCaptureEgg>::new);
	}
}
