package io.gitlab.cydeza.model.pipeline.job.secrets;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * A {@link Secret} read from Azure Key Vault.
 */
@Builder(toBuilder = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
public class AzureKeyVault {

    /**
     * The name is required; building without it throws NullPointerException. The version may stay
     * null and is then left out.
     */
    @NonNull
    private final String name;
    private final String version;

    /**
     * Writes "azure_key_vault": {name, version} into the secret's map; version only when set.
     */
    public void writeToYamlDto(final Map<String, Object> yamlDto) {
        Map<String, Object> azureKeyVaultDto = new HashMap<>();
        azureKeyVaultDto.put("name", name);
        if (version != null) {
            azureKeyVaultDto.put("version", version);
        }
        yamlDto.put("azure_key_vault", azureKeyVaultDto);
    }

}
