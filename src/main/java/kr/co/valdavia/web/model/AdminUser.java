/*
 * JPA entity with Lombok-generated accessors, builder and constructors; DataInitializer builds the
 * "admin" row with it on startup.
 */
package kr.co.valdavia.web.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * An administrator account. The password is stored only in encoded form.
 */
@Entity
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AdminUser {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * No unique constraint is declared; existsByUsername checks this value before seeding.
     */
    private String username;
    /**
     * Holds a BCrypt hash made by the PasswordEncoder bean.
     */
    private String password;
    private String displayName;
    private String email;
    private boolean enabled;
}
