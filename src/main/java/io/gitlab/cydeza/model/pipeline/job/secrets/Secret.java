/*
 * Writes an immutable, builder-made job secret into a YAML map under its id, keeping only the
 * options that are set.
 */
package io.gitlab.cydeza.model.pipeline.job.secrets;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Builder(toBuilder = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
public class Secret {

    /**
     * Lombok checks this in the constructor, so build() throws NullPointerException without an id.
     */
    @NonNull
    private final String id;
    private final Vault vault;
    private final Boolean file;
    private final String token;
    private final AzureKeyVault azureKeyVault;

    public void writeToYamlDto(final Map<String, Object> yamlDto) {
        Map<String, Object> secretDto = new HashMap<>();
        if (vault != null) {
            vault.writeToYamlDto(secretDto);
        }
        if (file != null) {
            secretDto.put("file", file);
        }
        if (token != null) {
            secretDto.put("token", token);
        }
        if (azureKeyVault != null) {
            azureKeyVault.writeToYamlDto(secretDto);
        }
        // Replaces any entry already under this id; with no options set, the id maps to an empty
        // map.
        yamlDto.put(id, secretDto);
    }

}
