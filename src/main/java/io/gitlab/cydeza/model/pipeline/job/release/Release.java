package io.gitlab.cydeza.model.pipeline.job.release;

import io.gitlab.cydeza.model.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * A release created by a job.
 */
@Getter
@Builder(toBuilder = true)
public class Release {

	/**
	 * Tag of the release.
	 */
	private final String tagName;

	/**
	 * Description of the release.
	 */
	private final String description;

	/**
	 * Links attached to the release.
	 */
	private final List<AssetLink> assetLinks;

	/**
	 * Tag and description are required; building without either throws NullPointerException. Asset
	 * links may be null.
	 */
	private Release(@NonNull final String tagName, @NonNull final String description, final List<AssetLink> assetLinks) {
		this.tagName = tagName;
		this.description = description;
		this.assetLinks = Utils.unmodifiableListOrNull(assetLinks);
	}

	/**
	 * Writes "release"; the assets are left out when no links are set.
	 */
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		final Map<String, Object> releaseDto = new HashMap<>();
		releaseDto.put("tag_name", tagName);
		releaseDto.put("description", description);
		if (assetLinks != null) {
			// Each link gets its own map, giving a list under assets.links. An empty list still
			// writes "assets" with an empty links list.
			final var linksDto = new ArrayList<>();
			for (final var assetLink : assetLinks) {
				final Map<String, Object> linkDto = new HashMap<>();
				assetLink.writeToYamlDto(linkDto);
				linksDto.add(linkDto);
			}
			final Map<String, Object> assetsDto = new HashMap<>();
			assetsDto.put("links", linksDto);
			releaseDto.put("assets", assetsDto);
		}
		yamlDto.put("release", releaseDto);
	}

}
