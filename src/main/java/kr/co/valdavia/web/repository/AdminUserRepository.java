/*
 * Spring Data JPA repository whose existsByUsername guards admin seeding at startup.
 */
package kr.co.valdavia.web.repository;

import kr.co.valdavia.web.model.AdminUser;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AdminUserRepository extends JpaRepository<AdminUser, Long> {
    boolean existsByUsername(String username);
}
